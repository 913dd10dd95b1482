/*
 * Carries one show request from InterstitialManager.showInterstitial and runs on the UI thread. It
 * re-initializes the manager and skips premium users. It then shows a held ad, or asks for a load,
 * when the spacing counter or a forced display allows.
 */
package com.brinevo.HeadsUpCharadas;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

class ShowInterstitialThread extends Thread {
    final HeadsUpUtils.InterstitialManager manager;
    final Activity activity;
    final Context context;
    final boolean canShow;
    final boolean forceShow;

    ShowInterstitialThread(HeadsUpUtils.InterstitialManager interstitialManager, Activity currentActivity, Context context, boolean showAllowed, boolean forceDisplay) {
        manager = interstitialManager;
        activity = currentActivity;
        this.context = context;
        canShow = showAllowed;
        forceShow = forceDisplay;
    }

    public void run() {

        manager.initialize(activity);

        boolean isPremium = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PREMIUM", false);
        // The load started above would show a forced request's ad to a premium user.
        if (isPremium) manager.setShowRequested(false);

        // shouldShowInterstitial is evaluated before forceShow, so the counter advances even on
        // forced requests. It is not reached for premium users or when showing is not allowed.
        if (!isPremium && canShow && (HeadsUpUtils.shouldShowInterstitial() || forceShow)) {
            Log.i("**Ads**", "Mostrando interstitial");
            activity.runOnUiThread(() -> {
                if (manager.interstitialAd != null) {
                    HeadsUpUtils.interstitialCounter = 0;
                    HeadsUpUtils.interstitialAllowed = false;
                    manager.interstitialAd.show(activity);
                } else {
                    manager.loadAd();
                }
            });
        }
    }
}
