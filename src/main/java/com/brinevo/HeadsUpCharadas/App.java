/*
 * Sets up process-wide state when the application starts. It records itself as the shared
 * instance, starts the mobile ads SDK and creates the app-open ad manager once that SDK reports
 * ready, enables analytics, loads the saved premium flag into a static field, and subscribes the
 * device to a messaging topic named after its language. Other classes read App.premium and
 * getAppOpenManager() directly, so both keep their defaults (false and null) until onCreate has
 * run. The manager also stays null until ads initialization completes.
 */
package com.brinevo.HeadsUpCharadas;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brinevo.HeadsUpCharadas.ads.AppOpenManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class App extends Application {

    SharedPreferences prefs;
    /**
     * Copy of the PREMIUM preference, loaded in onCreate. CategoryList.markPremium also sets it to
     * true, so readers need no preference lookup.
     */
    static public boolean premium;

    String adAppId = "ca-app-pub-3940256099942544~3347511713";
    String appTag = "app";

    private static App instance;
    private static AppOpenManager appOpenManager;

    static void setAppOpenManager(AppOpenManager appOpenManager) {
        App.appOpenManager = appOpenManager;
    }

    public static AppOpenManager getAppOpenManager() {
        return App.appOpenManager;
    }

    public static synchronized App getInstance() {
        return instance;
    }

    List supportedLanguages = Arrays.asList("en", "pt", "bg", "es", "fr", "ru", "th", "vi");

    /**
     * Falls back to the "en" topic when the device language is not in supportedLanguages. For
     * example, a device set to "de" subscribes to "en", while one set to "fr" subscribes to "fr".
     */
    public void subscribeToLanguageTopic() {
        try {
            String language = "en";
            if (supportedLanguages.contains(Locale.getDefault().getLanguage())) {
                language = Locale.getDefault().getLanguage();
            }
            FirebaseMessaging.getInstance().subscribeToTopic(language)
                    .addOnCompleteListener(task -> {
                    });
        } catch (Exception e) {
        	// Subscription failures are only reported and never rethrown, so startup continues.
        	FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // The app-open manager is built inside the completion callback, so it exists only after
        // the ads SDK is ready. An exception there is swallowed and leaves the manager null.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                try {
                    App.setAppOpenManager(new AppOpenManager(App.this));
                } catch (Exception ignore) {
                }
            }
        });
        FirebaseAnalytics.getInstance(App.this).setAnalyticsCollectionEnabled(true);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Read after prefs is assigned. It defaults to false when the key has never been written.
        premium = prefs.getBoolean("PREMIUM", false);

        subscribeToLanguageTopic();
    }
}
