/*
 * Shows app-open ads when the app process returns to the foreground. The constructor subscribes to
 * activity callbacks, which track the current activity, and to the process lifecycle, whose
 * ON_START calls showAd. Ads are fetched by loadAd and kept for at most four hours, and each
 * full-screen callback clears the held ad and fetches the next one. showAdIfAvailable serves a
 * caller that must wait for the ad to close, and it reports that through AdCompleteListener.
 */
package com.brinevo.HeadsUpCharadas.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brinevo.HeadsUpCharadas.App;
import com.brinevo.HeadsUpCharadas.R;
import com.brinevo.HeadsUpCharadas.SplashActivity;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private String adUnitId;
    private final App app;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private AppOpenAd appOpenAd = null;
    /**
     * elapsedRealtime at the last successful load; it is read only for the four-hour expiry.
     */
    private long loadTimestamp = 0L;
    /**
     * The last activity started or resumed; it is null after any activity is destroyed, until
     * another one starts.
     */
    private Activity currentActivity;

    /**
     * Static, so it is shared by all instances. It is set only when the ad is reported on screen
     * and cleared on dismissal.
     */
    private static boolean isShowingAd = false;

    /** Constructor. */
    public AppOpenManager(App myApplication) {
        this.app = myApplication;
        this.app.registerActivityLifecycleCallbacks(this);
        this.adUnitId = app.getString(R.string.app_open_ad_unit_id);

        // ProcessLifecycleOwner sends ON_START when the process's first activity starts, so
        // onStart fires on launch and on each return from the background, not on every activity
        // change.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Request an ad. */
    public void loadAd() {
        // Skipped while an unexpired ad is held or for premium users. Each call replaces
        // loadCallback.
        if (isAdAvailable()) {
            Log.d("AppOpenManager", "Ad is already available. Skipping fetch.");
            return;
        }

        if (App.premium) {
            Log.d("AppOpenManager", "Premium user. Skipping fetch.");
            return;
        }

        Log.d("AppOpenManager", "Fetching new ad...");

        // The callback only stores the ad and its load time. A failure logs and records details
        // but schedules no retry, so the next fetch waits for a later showAd, showAdIfAvailable or
        // dismissal.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.d("AppOpenManager", "onAdLoaded: Ad loaded successfully.");
                        appOpenAd = ad;
                        loadTimestamp = SystemClock.elapsedRealtime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("AppOpenManager", "onAdFailedToLoad: " + loadAdError.getMessage());

                        // Each detail sits in its own try, so a missing response info or cause
                        // skips only that key.
                        try {
                            Log.d("Ads - errorDomain", loadAdError.getDomain());
                            FirebaseCrashlytics.getInstance().setCustomKey("errorDomain", loadAdError.getDomain());
                        } catch (Exception ex) {

                        }

                        try {
                            Log.d("Ads - errorCode", "" + loadAdError.getCode());
                            FirebaseCrashlytics.getInstance().setCustomKey("errorCode", loadAdError.getCode());
                        } catch (Exception ex) {

                        }

                        try {
                            Log.d("Ads - errorMessage", "" + loadAdError.getMessage());
                            FirebaseCrashlytics.getInstance().setCustomKey("errorMessage", loadAdError.getMessage());
                        } catch (Exception ex) {

                        }

                        try {
                            Log.d("Ads - responseInfo", loadAdError.getResponseInfo().toString());
                            FirebaseCrashlytics.getInstance().setCustomKey("responseInfo", loadAdError.getResponseInfo().toString());
                        } catch (Exception ex) {

                        }

                        try {
                            Log.d("Ads - cause", loadAdError.getCause().getMessage());
                            FirebaseCrashlytics.getInstance().setCustomKey("cause", loadAdError.getCause().getMessage());
                        } catch (Exception ex) {

                        }
                    }
                };

        AdRequest request = createAdRequest();
        AppOpenAd.load(app, adUnitId, request,loadCallback);
    }

    /** Check if ad exists and can be shown. An ad loaded four hours ago or more has expired. */
    public boolean isAdAvailable() {
        // elapsedRealtime keeps counting during sleep and ignores wall-clock changes; the limit is
        // 4 * 3600 * 1000 = 14,400,000 ms.
        return appOpenAd != null && SystemClock.elapsedRealtime() - loadTimestamp < 4 * 3600 * 1000L;
    }

    /** Show the ad if one isn't already showing. */
    public void showAd() {
        // Premium users never see this ad. A missing, expired or already-showing ad leads to a
        // fetch attempt instead.
        if (App.premium) {
            Log.d("AppOpenManager", "Premium user. Skipping show.");
            return;
        }

        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad." + (!isShowingAd) + isAdAvailable());
            loadAd();
            return;
        }
        // Over the splash screen the held ad is kept for later, and loadAd returns at once because
        // an ad is available.
        if (currentActivity instanceof SplashActivity){
            loadAd();
            return;
        }


        Log.d("AppOpenManager", "Will show ad.");

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        // Reset only on dismissal, so the next foreground event can show again.
                        isShowingAd = false;

                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // The ad that failed is dropped and a fresh one fetched.
                        appOpenAd = null;
                        loadAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // Shows over whichever activity the lifecycle callbacks last recorded.
        appOpenAd.show(currentActivity);
    }

    // Interface para o listener
    public interface AdCompleteListener {
        void onComplete();
    }

    /**
     * listener.onComplete runs on every path: at once for premium users or when no ad can be
     * shown, and otherwise from the dismissed or failed callback. It never runs from
     * onAdShowedFullScreenContent, so the caller waits until the ad closes.
     */
    public void showAdIfAvailable(Activity activity, AdCompleteListener listener) {
        Log.d("AppOpenManager", "showAdIfAvailable called. isShowingAd: " + isShowingAd + ", isAdAvailable: " + isAdAvailable());

        if (App.premium) {
            Log.d("AppOpenManager", "Premium user. Skipping show.");
            listener.onComplete();
            return;
        }

        if (isShowingAd || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
            listener.onComplete();
            return;
        }

        Log.d("AppOpenManager", "Will show ad.");

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Limpa a referência para que isAdAvailable() retorne false
                        appOpenAd = null;
                        isShowingAd = false;

                        // Carrega um novo anúncio para a próxima exibição
                        loadAd();

                        // Notifica que a navegação pode começar
                        listener.onComplete();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // isShowingAd needs no reset here: it was false on entry and is set only
                        // once the ad appears.
                        appOpenAd = null;
                        loadAd();

                        // Notifica que a navegação pode começar
                        listener.onComplete();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;
                    }
                };

        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(activity);
    }




    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one that is not current, until the next
        // start or resume sets it again.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on both start and resume, so it follows the foreground activity.
        currentActivity = activity;
        Log.d("AppOpenManager", currentActivity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Runs each time the process returns to the foreground.
        showAd();
        Log.d("AppOpenManager", "onStart");
    }
}
