/*
 * Logs a Firebase Analytics event named actionName, always with the category as ITEM_CATEGORY, and
 * with the label as ITEM_NAME only when it is non-null.
 */
package com.brinevo.HeadsUpCharadas.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class EasyTracker {

    public static void sendEvent(Context context, String actionName, String category, String label) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);

        if(label != null) {
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, label);
        }

        mFirebaseAnalytics.logEvent(actionName, params);
    }

}
