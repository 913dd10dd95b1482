package androidx.core.view;

import android.os.Build;
import android.view.VelocityTracker;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class VelocityTrackerCompat {
    /**
     * Before API 34 only axis 0 (X) and axis 1 (Y) are known. Any other axis yields 0 rather than
     * an exception.
     */
    public static float a(@NonNull VelocityTracker tracker, int axis) {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34Impl.a(tracker, axis);
        }
        if (axis == 0) {
            return tracker.getXVelocity();
        }
        if (axis != 1) {
            return 0.0f;
        }
        return tracker.getYVelocity();
    }

    /**
     * Same axis rules as the overall velocity, but for one pointer id.
     */
    public static float b(@NonNull VelocityTracker tracker, int axis, int pointerId) {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34Impl.b(tracker, axis, pointerId);
        }
        if (axis == 0) {
            return tracker.getXVelocity(pointerId);
        }
        if (axis != 1) {
            return 0.0f;
        }
        return tracker.getYVelocity(pointerId);
    }

    @Deprecated
    public static float c(VelocityTracker velocityTracker, int pointerId) {
        return velocityTracker.getXVelocity(pointerId);
    }

    @Deprecated
    public static float d(VelocityTracker velocityTracker, int pointerId) {
        return velocityTracker.getYVelocity(pointerId);
    }

    /**
     * Before API 34, only axes 0 and 1 count as supported, which matches the values the getters
     * above return.
     */
    public static boolean e(@NonNull VelocityTracker tracker, int axis) {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34Impl.c(tracker, axis);
        }
        if (axis == 0 || axis == 1) {
            return true;
        }
        return false;
    }

    private VelocityTrackerCompat() {
    }

    @RequiresApi(34)
    private static class Api34Impl {
        @DoNotInline
        static float a(VelocityTracker tracker, int axis) {
            return tracker.getAxisVelocity(axis);
        }

        @DoNotInline
        static float b(VelocityTracker tracker, int axis, int pointerId) {
            return tracker.getAxisVelocity(axis, pointerId);
        }

        @DoNotInline
        static boolean c(VelocityTracker tracker, int axis) {
            return tracker.isAxisSupported(axis);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public @interface VelocityTrackableMotionEventAxis {
    }
}
