// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), not the vendor's code.
package com.google.android.gms.tasks;

import android.app.Activity;

/** A task; the stand-ins only hand out tasks that are already complete (see {@link Tasks}). */
public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
