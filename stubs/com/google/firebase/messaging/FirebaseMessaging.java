// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), not the vendor's code.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Writes subscriptions to Logcat; each task is complete and successful at once. */
public final class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i(TAG, "subscribeToTopic " + topic);
        // Completes at once; the real subscription contacts the server and can fail.
        return Tasks.forResult(null);
    }
}
