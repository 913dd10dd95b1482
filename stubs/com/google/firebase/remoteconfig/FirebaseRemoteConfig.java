// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), not the vendor's code.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Writes calls to Logcat; each task is complete and successful at once. */
public final class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Log.i(TAG, "setDefaultsAsync " + resourceId);
        // The resource is not read, so no defaults are set.
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        Log.i(TAG, "activate");
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        Log.i(TAG, "fetchAndActivate");
        // No fetch happens; the SDK gives true only when new values were activated.
        return Tasks.forResult(true);
    }
}
