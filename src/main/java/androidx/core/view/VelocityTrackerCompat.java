/*
 * Reads velocities and axis support from a VelocityTracker across API levels. On API 34+ each
 * method forwards to the platform's per-axis calls. Below that, only AXIS_X and AXIS_Y are served,
 * through the X and Y velocity getters.
 */
package androidx.core.view;

import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class VelocityTrackerCompat {
    /**
     * Below API 34, any axis other than X or Y yields 0, so callers should check isAxisSupported
     * before trusting a zero.
     */
    public static float getAxisVelocity(@NonNull VelocityTracker tracker, int axis) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return Api34Impl.getAxisVelocity(tracker, axis);
        }
        if (axis == MotionEvent.AXIS_X) {
            return tracker.getXVelocity();
        }
        // Any other axis returns 0 here, and AXIS_Y falls through to the Y getter.
        if (axis != MotionEvent.AXIS_Y) {
            return 0.0f;
        }
        return tracker.getYVelocity();
    }

    /**
     * This is the same axis mapping as above, for the tracked pointer with the given id.
     */
    public static float getAxisVelocity(@NonNull VelocityTracker tracker, int axis, int pointerId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return Api34Impl.getAxisVelocity(tracker, axis, pointerId);
        }
        if (axis == MotionEvent.AXIS_X) {
            return tracker.getXVelocity(pointerId);
        }
        if (axis != MotionEvent.AXIS_Y) {
            return 0.0f;
        }
        return tracker.getYVelocity(pointerId);
    }

    /**
     * Plain pass-through to the per-pointer X getter with no API check.
     */
    @Deprecated
    public static float getXVelocity(VelocityTracker velocityTracker, int pointerId) {
        return velocityTracker.getXVelocity(pointerId);
    }

    @Deprecated
    public static float getYVelocity(VelocityTracker velocityTracker, int pointerId) {
        return velocityTracker.getYVelocity(pointerId);
    }

    /**
     * Below API 34 only the X and Y axes are reported as supported, matching what getAxisVelocity
     * can return there.
     */
    public static boolean isAxisSupported(@NonNull VelocityTracker tracker, int axis) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return Api34Impl.isAxisSupported(tracker, axis);
        }
        if (axis == MotionEvent.AXIS_X || axis == MotionEvent.AXIS_Y) {
            return true;
        }
        return false;
    }

    private VelocityTrackerCompat() {
    }

    @RequiresApi(34)
    private static class Api34Impl {
        @DoNotInline
        static float getAxisVelocity(VelocityTracker tracker, int axis) {
            return tracker.getAxisVelocity(axis);
        }

        @DoNotInline
        static float getAxisVelocity(VelocityTracker tracker, int axis, int pointerId) {
            return tracker.getAxisVelocity(axis, pointerId);
        }

        @DoNotInline
        static boolean isAxisSupported(VelocityTracker tracker, int axis) {
            return tracker.isAxisSupported(axis);
        }
    }

    /**
     * Source-only marker for int parameters that hold a MotionEvent axis constant, limited to the
     * library group.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public @interface VelocityTrackableMotionEventAxis {
    }
}
