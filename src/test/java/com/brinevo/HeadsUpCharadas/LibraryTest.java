/*
 * Exercises library classes bundled with the app: the SoundManager worker thread, BitmapCompat
 * scaling and its step sizes, and VelocityTrackerCompat. The SoundManager tests reach its private
 * soundPool through reflection so that ShadowSoundPool can count playbacks. They end with quit and
 * join, so every queued request has run before the asserts. The BitmapCompat tests check output
 * sizes, a pixel, the recorded source area and argument checks, and reflect into sizeAtStep for
 * the chain of step sizes. The class has no app test base; it takes the context straight from
 * RuntimeEnvironment.
 */
package com.brinevo.HeadsUpCharadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.core.graphics.BitmapCompat;
import androidx.core.view.VelocityTrackerCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import im.delight.android.audio.SoundManager;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void soundManagerLoadsPlaysUnloadsAndQuitsInOrderOnItsWorker() throws Exception {
        SoundManager sounds = new SoundManager(RuntimeEnvironment.getApplication(), 4);
        ShadowSoundPool pool = poolOf(sounds);
        // Starting the worker before any request lets load, play, unload and the second play reach
        // it in that order.
        sounds.start();

        sounds.load(R.raw.card_click);
        sounds.play(R.raw.card_click, 0.5f);
        sounds.unload(R.raw.card_click);
        sounds.play(R.raw.card_click);
        // quit is queued behind the earlier requests, and join waits up to 5 s for the thread to
        // end. So the playback list is complete when it is read.
        sounds.quit();
        sounds.join(5000);

        assertFalse("quit ends the worker", sounds.isAlive());
        List<ShadowSoundPool.Playback> plays = pool.getResourcePlaybacks(R.raw.card_click);
        // Only the play at volume 0.5 reaches the pool; once unloaded, the sound is no longer
        // played.
        assertEquals("the play after unload is ignored", 1, plays.size());
        assertEquals(0.5f, plays.get(0).leftVolume, 0f);
        assertEquals(0.5f, plays.get(0).rightVolume, 0f);
    }

    @Test
    public void soundManagerDropsPlaysBeforeStartAndIgnoresSoundsNeverLoaded() throws Exception {
        SoundManager sounds = new SoundManager(RuntimeEnvironment.getApplication(), 4);
        ShadowSoundPool pool = poolOf(sounds);

        // The load made before start still takes effect, since the card_click play after start is
        // heard. Only the play made before start is lost.
        sounds.load(R.raw.card_click);
        sounds.play(R.raw.card_click);
        sounds.start();
        // skip_card was never loaded, so its play is ignored without an error.
        sounds.play(R.raw.skip_card);
        sounds.play(R.raw.card_click);
        sounds.quit();
        sounds.join(5000);

        assertEquals("only the play after start counts", 1, pool.getResourcePlaybacks(R.raw.card_click).size());
        assertFalse(pool.wasResourcePlayed(R.raw.skip_card));
    }

    @Test
    public void bitmapCompatScalesAndCropsToTheRequestedSize() {
        Bitmap src = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        // One red pixel at (30, 20) marks the corner of the crop rectangle used below.
        src.setPixel(30, 20, 0xffff0000);

        // 100x80 down to 25x20 is a quarter in each axis, and 400x320 is four times up. The scaled
        // bitmaps must land on exactly those sizes.
        Bitmap down = BitmapCompat.createScaledBitmap(src, 25, 20, null, false);
        Bitmap up = BitmapCompat.createScaledBitmap(src, 400, 320, null, true);
        // Rect(30, 20, 40, 30) is 10x10. Drawn at 10x10 it is a plain crop, so the result's (0, 0)
        // is the source's (30, 20). At 20x20 the same area is also scaled up.
        Bitmap crop = BitmapCompat.createScaledBitmap(src, 10, 10, new Rect(30, 20, 40, 30), false);
        Bitmap cropScaled = BitmapCompat.createScaledBitmap(src, 20, 20, new Rect(30, 20, 40, 30), false);

        assertEquals(List.of(25, 20), List.of(down.getWidth(), down.getHeight()));
        assertEquals(List.of(400, 320), List.of(up.getWidth(), up.getHeight()));
        assertEquals(Bitmap.Config.ARGB_8888, up.getConfig());
        assertEquals(List.of(10, 10), List.of(crop.getWidth(), crop.getHeight()));
        assertEquals("the crop starts at srcRect's corner", 0xffff0000, crop.getPixel(0, 0));
        // Robolectric bitmaps keep a text description of how they were made, and the assertion
        // reads the source area from it.
        String drawn = shadowOf(cropScaled).getDescription();
        assertTrue("a scaled crop reads srcRect's area: " + drawn, drawn.contains("taken from " + new Rect(30, 20, 40, 30)));
    }

    @Test
    public void bitmapCompatNeverHandsBackAMutableSourceButReturnsAnImmutableOne() {
        Bitmap mutable = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // copy with false gives an immutable bitmap of the same size.
        Bitmap immutable = mutable.copy(Bitmap.Config.ARGB_8888, false);

        // A mutable source at its own size still comes back as a new bitmap, so changes to the
        // result never reach the source. The immutable source at its own size comes back as the
        // same object.
        Bitmap copy = BitmapCompat.createScaledBitmap(mutable, 20, 10, null, true);

        assertNotSame(mutable, copy);
        assertEquals(List.of(20, 10), List.of(copy.getWidth(), copy.getHeight()));
        assertSame(immutable, BitmapCompat.createScaledBitmap(immutable, 20, 10, null, true));
    }

    @Test
    public void bitmapCompatRejectsEmptyTargetsAndSourceRectsOutsideTheBitmap() {
        Bitmap src = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);

        // A zero width and a negative height are both rejected.
        assertThrows(IllegalArgumentException.class, () -> BitmapCompat.createScaledBitmap(src, 0, 10, null, false));
        assertThrows(IllegalArgumentException.class, () -> BitmapCompat.createScaledBitmap(src, 10, -1, null, false));
        // Each rectangle breaks one bound: right 101 past width 100, left -1, bottom 85 past
        // height 80, and an empty 0x0 rectangle.
        assertThrows(IllegalArgumentException.class, () -> BitmapCompat.createScaledBitmap(src, 10, 10, new Rect(90, 0, 101, 10), false));
        assertThrows(IllegalArgumentException.class, () -> BitmapCompat.createScaledBitmap(src, 10, 10, new Rect(-1, 0, 9, 10), false));
        assertThrows(IllegalArgumentException.class, () -> BitmapCompat.createScaledBitmap(src, 10, 10, new Rect(0, 75, 10, 85), false));
        assertThrows(IllegalArgumentException.class, () -> BitmapCompat.createScaledBitmap(src, 10, 10, new Rect(5, 5, 5, 5), false));
    }

    @Test
    public void bitmapCompatStepSizesDoubleFromTheSourceUpAndHalveFromTheTargetDown() throws Exception {
        // 10 -> 80 is three upscale steps: 10, 20, 40, then the target.
        assertEquals(10, stepSize(10, 80, 3, 3));
        assertEquals(20, stepSize(10, 80, 2, 3));
        assertEquals(40, stepSize(10, 80, 1, 3));
        assertEquals(80, stepSize(10, 80, 0, 3));
        // Downscales count up to 0: one step before the end draws at the target, two at twice it.
        assertEquals(20, stepSize(80, 10, -2, -3));
        assertEquals(10, stepSize(80, 10, -1, -3));
        assertEquals(10, stepSize(80, 10, 0, -3));
    }

    @Test
    public void velocityTrackerCompatReadsThePlatformPerAxisVelocityAtSdk35() {
        VelocityTracker tracker = VelocityTracker.obtain();
        long start = SystemClock.uptimeMillis();
        // Five samples 10 ms apart, each 10 px further in x and 5 px in y. After
        // computeCurrentVelocity(1000) that is about 1000 px/s in x and 500 px/s in y.
        for (int i = 0; i < 5; i++) {
            MotionEvent event = MotionEvent.obtain(start, start + i * 10L,
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10 + i * 10, 20 + i * 5, 0);
            tracker.addMovement(event);
            event.recycle();
        }
        tracker.computeCurrentVelocity(1000);
        int pointer = 0;
        // 99 is not a known axis. The compat calls must give the platform's answer for it too,
        // whatever that answer is.
        int unknownAxis = 99;

        for (int axis : new int[] {MotionEvent.AXIS_X, MotionEvent.AXIS_Y, unknownAxis}) {
            // Both getAxisVelocity overloads and isAxisSupported must match the platform exactly,
            // with zero tolerance.
            assertEquals(tracker.getAxisVelocity(axis), VelocityTrackerCompat.getAxisVelocity(tracker, axis), 0f);
            assertEquals(tracker.getAxisVelocity(axis, pointer), VelocityTrackerCompat.getAxisVelocity(tracker, axis, pointer), 0f);
            assertEquals(tracker.isAxisSupported(axis), VelocityTrackerCompat.isAxisSupported(tracker, axis));
        }
        tracker.recycle();
    }

    /** BitmapCompat.sizeAtStep, package-private: the buffer size at one step of the power-of-two chain. */
    private static int stepSize(int src, int dst, int step, int maxStep) throws Exception {
        // The lookup must match the four int parameters. setAccessible lifts the package-private
        // check, the null receiver works because the method is static, and the cast unboxes the
        // Integer result.
        Method sizeAtStep = BitmapCompat.class.getDeclaredMethod("sizeAtStep", int.class, int.class, int.class, int.class);
        sizeAtStep.setAccessible(true);
        return (int) sizeAtStep.invoke(null, src, dst, step, maxStep);
    }

    private static ShadowSoundPool poolOf(SoundManager sounds) throws Exception {
        // The name must match the private field. If it differs, getDeclaredField throws
        // NoSuchFieldException and both sound tests fail before they play anything.
        Field field = SoundManager.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(sounds));
    }
}
