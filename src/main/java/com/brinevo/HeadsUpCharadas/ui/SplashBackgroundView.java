/*
 * Draws an animated backdrop of category icons drifting upward. The icons are decoded and scaled
 * once at construction. onSizeChanged seeds 15 sprites across the view. Each onDraw moves every
 * sprite up, swaps any that have left the top for a new one below the bottom, and requests another
 * frame, so the sprite count stays fixed once seeded.
 */
package com.brinevo.HeadsUpCharadas.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brinevo.HeadsUpCharadas.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SplashBackgroundView extends View {

    /**
     * One drifting icon. speed is in pixels per frame, and alpha is the paint opacity from 0 to
     * 255.
     */
    private static class FloatingBitmap {
        float posX, posY;
        float speed;
        Bitmap bitmap;
        int alpha;

        FloatingBitmap(float x, float y, float speed, Bitmap bitmap) {
            this.posX = x;
            this.posY = y;
            this.speed = speed;
            this.bitmap = bitmap;
            this.alpha = 0;
        }
    }

    private final List<FloatingBitmap> floatingBitmaps = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final Random random = new Random();
    private final Paint paint = new Paint();
    private long lastFrameTime = 0;

    public SplashBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps();
    }

    private void loadBitmaps() {
        int[] drawables = {
                R.drawable.animal, R.drawable.apps, R.drawable.cars,
                R.drawable.twd, R.drawable.simpsons, R.drawable.music,
                R.drawable.sports, R.drawable.filmes, R.drawable.games,
                R.drawable.famosos, R.drawable.jobs, R.drawable.desenho,
                R.drawable.expression
        };

        for (int res : drawables) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), res);
            if (bmp != null) {
                // Scale each bitmap to a reasonable size
                int targetSize = (int)(64 * getResources().getDisplayMetrics().density);
                Bitmap scaled = Bitmap.createScaledBitmap(bmp, targetSize, targetSize, true);
                bitmaps.add(scaled);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing first stops a resize from stacking a second batch. The new batch uses the new
        // width and height.
        floatingBitmaps.clear();
        for (int i = 0; i < 15; i++) {
            spawnBitmap(true); // first batch spawn everywhere
        }
    }

    private void spawnBitmap(boolean randomY) {
        if (bitmaps.isEmpty()) {
            return;
        }
        Bitmap bmp = bitmaps.get(random.nextInt(bitmaps.size()));

        float startX = random.nextFloat() * getWidth();
        // Seeded sprites start anywhere vertically. Replacements start one bitmap height below the
        // bottom edge so they slide in unseen.
        float startY = randomY ? random.nextFloat() * getHeight() : getHeight() + bmp.getHeight();

        // Gives 2 to 5 dp per frame. For example, nextFloat 0.5 at density 3 gives 3.5 × 3 = 10.5
        // pixels.
        float speed = (2 + random.nextFloat() * 3) * getResources().getDisplayMetrics().density;

        FloatingBitmap fb = new FloatingBitmap(startX, startY, speed, bmp);
        // nextInt(155) yields 0 to 154, so alpha ranges from 100 to 254.
        fb.alpha = 100 + random.nextInt(155);
        floatingBitmaps.add(fb);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        if (lastFrameTime == 0) lastFrameTime = now;

        // Iterating backwards lets remove(i) drop a sprite without skipping the next one. A
        // replacement is appended at the end, so it is first moved on the next frame.
        for (int i = floatingBitmaps.size() - 1; i >= 0; i--) {
            FloatingBitmap fb = floatingBitmaps.get(i);
            // Movement is applied once per drawn frame, so visible speed follows the frame rate.
            fb.posY -= fb.speed;
            paint.setAlpha(fb.alpha);
            canvas.drawBitmap(fb.bitmap, fb.posX, fb.posY, paint);

            // A sprite is recycled only once its bottom edge is above the top of the view.
            if (fb.posY + fb.bitmap.getHeight() < 0) {
                floatingBitmaps.remove(i);
                spawnBitmap(false); // spawn new bitmap below screen
            }
        }

        lastFrameTime = now;
        // Requesting a redraw from inside onDraw keeps the animation running frame after frame.
        invalidate(); // continue animation
    }
}
