// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), not the vendor's code.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
