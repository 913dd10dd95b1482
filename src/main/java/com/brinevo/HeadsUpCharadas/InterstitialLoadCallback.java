/*
 * Receives the result of each interstitial load started by InterstitialManager.loadAd and writes
 * it back into the manager. A loaded ad gets the manager's full-screen callback and is shown at
 * once if a forced show is pending. A failure logs the error details and schedules another load on
 * the manager's handler after a growing delay.
 */
package com.brinevo.HeadsUpCharadas;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    final HeadsUpUtils.InterstitialManager owner;
    final FullScreenContentCallback callback;

    InterstitialLoadCallback(HeadsUpUtils.InterstitialManager interstitialManager, FullScreenContentCallback fullScreenContentCallback) {
        owner = interstitialManager;
        callback = fullScreenContentCallback;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        owner.interstitialAd = interstitialAd;
        owner.interstitialAd.setFullScreenContentCallback(callback);

        Log.i("**ADS**", "onAdLoaded");
        owner.setRetryCount(0);

        if (owner.getShowRequested()) {
            HeadsUpUtils.interstitialCounter = 0;
            owner.interstitialAd.show(owner.activity);
            HeadsUpUtils.interstitialAllowed = false;

            owner.setShowRequested(false);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("**ADS**", adError.getMessage());
        owner.interstitialAd = null;

        try {
            Log.d("Ads - errorDomain", adError.getDomain());
            FirebaseCrashlytics.getInstance().setCustomKey("errorDomain", adError.getDomain());
        } catch (Exception ex) {

        }

        try {
            Log.d("Ads - errorCode", "" + adError.getCode());
            FirebaseCrashlytics.getInstance().setCustomKey("errorCode", adError.getCode());
        } catch (Exception ex) {

        }

        try {
            Log.d("Ads - errorMessage", "" + adError.getMessage());
            FirebaseCrashlytics.getInstance().setCustomKey("errorMessage", adError.getMessage());
        } catch (Exception ex) {

        }

        try {
            Log.d("Ads - responseInfo", adError.getResponseInfo().toString());
            FirebaseCrashlytics.getInstance().setCustomKey("responseInfo", adError.getResponseInfo().toString());
        } catch (Exception ex) {

        }

        try {
            Log.d("Ads - cause", (adError.getCause().getMessage()));
            FirebaseCrashlytics.getInstance().setCustomKey("cause", adError.getCause().getMessage());
        } catch (Exception ex) {

        }



        FirebaseCrashlytics.getInstance().log(adError.toString());
        FirebaseCrashlytics.getInstance().recordException(new Exception("Fail to load Ad Interstitial"));

        try {
            // Algoritmo de Exponential Backoff
            long backoffTime = (long) Math.min(30000, Math.pow(2, Math.max(0, owner.getRetryCount())) * 1000);
            owner.setRetryCount(Math.min(owner.getRetryCount() + 1, 5)); // Limita número máximo de retentativas

            // Before initialize there is no handler, and no retry is scheduled.
            if (owner.getHandler() != null) {
                owner.getHandler().postDelayed(() -> {
                    owner.loadAd();
                }, backoffTime);
            }
        } catch (Exception ex) {

        }
    }
}
