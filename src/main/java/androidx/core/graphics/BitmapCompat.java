/*
 * Scales or crops Android bitmaps and reads or sets a few bitmap properties, choosing platform
 * calls by API level. createScaledBitmap checks its arguments, takes a software copy of a hardware
 * bitmap, and returns early when no scaling is needed. Otherwise it resizes in power-of-two steps,
 * using sizeAtStep to size each intermediate buffer. It swaps two bitmaps between draw and target
 * roles, and when filtering on API 27+ it works through RGBA_F16 buffers in linear extended sRGB.
 * The nested ApiNNImpl classes each wrap the platform calls for one minimum API level, and the
 * outer methods guard each call with an SDK_INT check.
 */
package androidx.core.graphics;

import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.hardware.HardwareBuffer;
import android.os.Build;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

public final class BitmapCompat {
    /**
     * Returns a bitmap of dstW by dstH holding the srcRect region of src, or all of src when
     * srcRect is null. The caller's src is never drawn into or recycled, because both recycle
     * calls skip src and the loop allocates a fresh target whenever the spare bitmap is src.
     */
    @NonNull
    public static Bitmap createScaledBitmap(@NonNull Bitmap src, int dstW, int dstH, @Nullable Rect srcRect, boolean filter) {
        Bitmap srcBm = src;
        int srcW;
        int srcH;
        boolean forceF16;
        // Zero or negative target sizes are rejected before any allocation.
        if (dstW <= 0 || dstH <= 0) {
            throw new IllegalArgumentException("dstW and dstH must be > 0!");
        } else if (srcRect == null || (!srcRect.isEmpty() && srcRect.left >= 0 && srcRect.right <= src.getWidth() && srcRect.top >= 0 && srcRect.bottom <= src.getHeight())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                // From here srcBm may be a mutable software copy rather than src itself, and later
                // code tells the two apart by reference.
                srcBm = Api27Impl.copyBitmapIfHardware(src);
            }
            if (srcRect != null) {
                srcW = srcRect.width();
            } else {
                srcW = src.getWidth();
            }
            if (srcRect != null) {
                srcH = srcRect.height();
            } else {
                srcH = src.getHeight();
            }
            float scaleX = (float) dstW / srcW;
            float scaleY = (float) dstH / srcH;
            int srcLeft = srcRect != null ? srcRect.left : 0;
            int srcTop = srcRect != null ? srcRect.top : 0;
            // This comparison uses the full src size, not srcW and srcH, so a target equal to the
            // bitmap size with a zero origin returns without drawing.
            if (srcLeft == 0 && srcTop == 0 && dstW == src.getWidth() && dstH == src.getHeight()) {
                // A mutable src is copied so the caller never receives its own mutable bitmap
                // back. An immutable src, or the software copy made above, is returned as is.
                if (src.isMutable() && src == srcBm) {
                    return src.copy(src.getConfig(), true);
                }
                return srcBm;
            }
            // With SRC mode each draw replaces the target pixels, alpha included, instead of
            // blending over what is already there.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setFilterBitmap(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Api29Impl.setPaintBlendMode(paint);
            } else {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            }
            // Equal sizes mean a pure crop: one draw offset by the negative origin shifts the
            // region to 0,0.
            if (srcW == dstW && srcH == dstH) {
                Bitmap out = Bitmap.createBitmap(dstW, dstH, srcBm.getConfig());
                new Canvas(out).drawBitmap(srcBm, -srcLeft, -srcTop, paint);
                return out;
            }
            double ln2 = Math.log(2.0d);
            double log2Scale = Math.log(scaleX) / ln2;
            // Upscaling rounds the log2 of the scale up and downscaling rounds it down. For srcW
            // 100 and dstW 700, the scale is 7, log2 is about 2.81 and maxStepsX is 3.
            int maxStepsX = (int) (scaleX > 1.0f ? Math.ceil(log2Scale) : Math.floor(log2Scale));
            int maxStepsY = (int) (scaleY > 1.0f ? Math.ceil(Math.log(scaleY) / ln2) : Math.floor(Math.log(scaleY) / ln2));
            int tempBuffers = 0;
            Bitmap recycleSrc = null;
            // When filtering on API 27+, the source region is first copied once, unscaled, into a
            // linear-light F16 buffer, so every later filtered step blends in linear space.
            // srcLeft and srcTop then drop to 0, and tempBuffers marks this extra buffer.
            if (filter && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && !Api27Impl.isAlreadyF16AndLinear(src)) {
                // When upscaling, the buffer takes the step-1 size, so the loop can later reuse it
                // as a target for larger steps. The copied image occupies only its top-left srcW
                // by srcH.
                int xSize = maxStepsX > 0 ? sizeAtStep(srcW, dstW, 1, maxStepsX) : srcW;
                int ySize = maxStepsY > 0 ? sizeAtStep(srcH, dstH, 1, maxStepsY) : srcH;
                recycleSrc = srcBm;
                srcBm = Api27Impl.createBitmapWithSourceColorspace(xSize, ySize, src, true);
                new Canvas(srcBm).drawBitmap(recycleSrc, -srcLeft, -srcTop, paint);
                srcLeft = 0;
                srcTop = 0;
                tempBuffers = 1;
            }
            Rect srcStep = new Rect(srcLeft, srcTop, srcLeft + srcW, srcTop + srcH);
            Rect dst = new Rect();
            int stepX = maxStepsX;
            int stepY = maxStepsY;
            // Scale in power-of-two steps, alternating between two buffers.
            while (stepX != 0 || stepY != 0) {
                if (stepX < 0) {
                    stepX++;
                } else if (stepX > 0) {
                    stepX--;
                }
                if (stepY < 0) {
                    stepY++;
                } else if (stepY > 0) {
                    stepY--;
                }
                // Each pass moves both step counters one unit toward 0 and sets dst to the sizes
                // at those steps. In the 100 to 700 case, the widths run 200, 400 and then 700.
                dst.set(0, 0, sizeAtStep(srcW, dstW, stepX, maxStepsX), sizeAtStep(srcH, dstH, stepY, maxStepsY));
                boolean lastComputeStep = stepX == 0 && stepY == 0;
                boolean exactSuitableDst = recycleSrc != null && recycleSrc.getWidth() == dstW && recycleSrc.getHeight() == dstH;
                // A new target is made if none exists, if the spare is the caller's src, if
                // filtering needs F16-linear but the spare is not, or on the last step unless the
                // spare is exactly dstW by dstH and tempBuffers is 0.
                if (recycleSrc == null || recycleSrc == src || (filter && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && !Api27Impl.isAlreadyF16AndLinear(recycleSrc)) || (lastComputeStep && (!exactSuitableDst || tempBuffers != 0))) {
                    if (recycleSrc != src && recycleSrc != null) {
                        recycleSrc.recycle();
                    }
                    // For upscaling steps the buffer is sized at step tempBuffers, which gives the
                    // final size at 0 or the step-1 size at 1. Smaller steps then draw into its
                    // top-left corner, and downscaling steps get buffers of exactly their step
                    // size.
                    int bufferW = sizeAtStep(srcW, dstW, stepX > 0 ? tempBuffers : stepX, maxStepsX);
                    int bufferH = sizeAtStep(srcH, dstH, stepY > 0 ? tempBuffers : stepY, maxStepsY);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        // Only intermediate filtered steps are forced to F16. The last step uses
                        // the source's own config and color space, so the output matches the input
                        // format.
                        if (!filter || lastComputeStep) {
                            forceF16 = false;
                        } else {
                            forceF16 = true;
                        }
                        recycleSrc = Api27Impl.createBitmapWithSourceColorspace(bufferW, bufferH, src, forceF16);
                    } else {
                        recycleSrc = Bitmap.createBitmap(bufferW, bufferH, srcBm.getConfig());
                    }
                }
                // This draws the current region into the target, makes the drawn area the next
                // source region, then swaps so srcBm always holds the latest result.
                new Canvas(recycleSrc).drawBitmap(srcBm, srcStep, dst, paint);
                srcStep.set(dst);
                Bitmap tmp = srcBm;
                srcBm = recycleSrc;
                recycleSrc = tmp;
            }
            // After the last swap recycleSrc is the spare buffer, and it is freed unless it is the
            // caller's bitmap.
            if (recycleSrc != src && recycleSrc != null) {
                recycleSrc.recycle();
            }
            return srcBm;
        } else {
            throw new IllegalArgumentException("srcRect must be contained by srcBm!");
        }
    }

    /**
     * Delegates to the platform allocation size, which can exceed the pixel bytes of a reused or
     * reconfigured bitmap.
     */
    public static int getAllocationByteCount(@NonNull Bitmap bitmap) {
        return Api19Impl.getAllocationByteCount(bitmap);
    }

    /**
     * Reports the bitmap's mipmap hint through the API 17 helper.
     */
    public static boolean hasMipMap(@NonNull Bitmap bitmap) {
        return Api17Impl.hasMipMap(bitmap);
    }

    /**
     * Sets the mipmap hint, which the renderer may use when drawing the bitmap scaled down.
     */
    public static void setHasMipMap(@NonNull Bitmap bitmap, boolean hasMipMap) {
        Api17Impl.setHasMipMap(bitmap, hasMipMap);
    }

    // Dimension of the intermediate buffer at the given step of the power-of-two chain.
    @VisibleForTesting
    static int sizeAtStep(int srcDimen, int dstDimen, int step, int maxStep) {
        // Step 0 is the final target size.
        if (step == 0) {
            return dstDimen;
        } else if (step > 0) {
            // A positive step doubles the source size maxStep minus step times. For srcDimen 100,
            // step 2 and maxStep 3, it gives 200.
            return srcDimen * (1 << (maxStep - step));
        } else {
            // A negative step doubles the target size (-step - 1) times. For dstDimen 100, step -3
            // gives 400 and step -1 gives 100.
            return dstDimen << ((-step) - 1);
        }
    }

    private BitmapCompat() {
    }

    @RequiresApi(19)
    static class Api19Impl {
        private Api19Impl() {
        }

        @DoNotInline
        static int getAllocationByteCount(Bitmap bitmap) {
            return bitmap.getAllocationByteCount();
        }
    }

    @RequiresApi(17)
    static class Api17Impl {
        private Api17Impl() {
        }

        @DoNotInline
        static boolean hasMipMap(Bitmap bitmap) {
            return bitmap.hasMipMap();
        }

        @DoNotInline
        static void setHasMipMap(Bitmap bitmap, boolean hasMipMap) {
            bitmap.setHasMipMap(hasMipMap);
        }
    }

    @RequiresApi(27)
    static class Api27Impl {
        private Api27Impl() {
        }

        @DoNotInline
        static Bitmap copyBitmapIfHardware(Bitmap src) {
            // A HARDWARE bitmap is copied to a mutable software config so software Canvas draws
            // can read it. On API 31+ an FP16 buffer keeps F16, and other buffers get ARGB_8888.
            if (src.getConfig() == Bitmap.Config.HARDWARE) {
                return src.copy(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Api31Impl.getHardwareBitmapConfig(src) : Bitmap.Config.ARGB_8888, true);
            }
            return src;
        }

        @DoNotInline
        static Bitmap createBitmapWithSourceColorspace(int width, int height, Bitmap from, boolean forceRgba_F16) {
            Bitmap.Config config = from.getConfig();
            ColorSpace colorSpace = from.getColorSpace();
            ColorSpace extendedSrgb = ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
            // F16 is forced only when the source is not already in linear extended sRGB. A source
            // in that space keeps its own config, while a hardware source gets a software config
            // instead.
            if (forceRgba_F16 && !from.getColorSpace().equals(extendedSrgb)) {
                config = Bitmap.Config.RGBA_F16;
                colorSpace = extendedSrgb;
            } else if (from.getConfig() == Bitmap.Config.HARDWARE) {
                config = Bitmap.Config.ARGB_8888;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    config = Api31Impl.getHardwareBitmapConfig(from);
                }
            }
            // The source's alpha flag is passed on so the new buffer keeps or drops its alpha
            // channel the same way.
            return Bitmap.createBitmap(width, height, config, from.hasAlpha(), colorSpace);
        }

        @DoNotInline
        static boolean isAlreadyF16AndLinear(Bitmap bitmap) {
            // True only when the config and the color space both already match what the filtered
            // steps use.
            return bitmap.getConfig() == Bitmap.Config.RGBA_F16 && bitmap.getColorSpace().equals(ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB));
        }
    }

    @RequiresApi(29)
    static class Api29Impl {
        private Api29Impl() {
        }

        @DoNotInline
        static void setPaintBlendMode(Paint paint) {
            // BlendMode.SRC is the API 29+ form of the PorterDuff SRC xfermode used on older
            // releases.
            paint.setBlendMode(BlendMode.SRC);
        }
    }

    @RequiresApi(31)
    static class Api31Impl {
        private Api31Impl() {
        }

        @DoNotInline
        static Bitmap.Config getHardwareBitmapConfig(Bitmap bitmap) {
            // The config follows the hardware buffer's pixel format: RGBA_FP16 maps to RGBA_F16,
            // and any other format maps to ARGB_8888.
            return bitmap.getHardwareBuffer().getFormat() == HardwareBuffer.RGBA_FP16 ? Bitmap.Config.RGBA_F16 : Bitmap.Config.ARGB_8888;
        }
    }
}
