// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), not the vendor's code.
package com.google.android.gms.tasks;

import android.app.Activity;

/** Makes the complete, successful tasks the other stand-ins return. */
public final class Tasks {

    private Tasks() {
    }

    /** A task that is complete and successful at once; each listener added is called right away. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<TResult>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
                // Called synchronously on the caller's thread; the real Task posts listeners to
                // the main thread.
                listener.onComplete(this);
                return this;
            }

            @Override
            public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
                return addOnCompleteListener(listener);
            }
        };
    }
}
