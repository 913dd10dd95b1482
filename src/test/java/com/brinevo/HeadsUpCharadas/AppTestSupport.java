/*
 * Every test starts from a fresh application state. resetApp clears the app's static singletons,
 * counters and cached ads, empties the recorded purchase and analytics events, and rebuilds the
 * process lifecycle. idle, launch and followStarted drive the paused main looper and start
 * activities, while the other helpers read and write the default preferences the app itself uses.
 */
package com.brinevo.HeadsUpCharadas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Pair;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.billingclient.api.BillingClient;
import com.brinevo.HeadsUpCharadas.util.Ads;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.BannerAdManager;
import ads.NativeAdManager;

/**
 * Shared steps for the tests: the app's singletons start fresh, the clock runs on demand and
 * activities start as the system would start them.
 */
abstract class AppTestSupport {

    Application app;
    SharedPreferences prefs;

    @Before
    public void resetApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The ad managers keep their instance in a private static field, so reflection nulls it
        // and the next getInstance builds a new one.
        setField(BannerAdManager.class, "instance", null);
        setField(NativeAdManager.class, "instance", null);
        // The public static slot is cleared so a cached rewarded ad never carries over between
        // tests.
        Ads.mRewardedVideoAd = null;
        HeadsUpUtils.interstitialCounter = 0;
        HeadsUpUtils.InterstitialManager.INSTANCE.interstitialAd = null;
        HeadsUpUtils.InterstitialManager.INSTANCE.setShowRequested(false);
        // Purchases start unset, and tests that buy set one with this same call.
        BillingClient.setPurchaseForTesting(null);
        analytics().loggedEvents.clear();
        installManifestProviders();
    }

    /**
     * The system installs the manifest's providers before the app runs; Robolectric leaves that
     * to the host. The process lifecycle is static, so it starts each test anew.
     */
    static void installManifestProviders() throws Exception {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        // Zero counters and both sent flags describe a process with no started activity, so the
        // next activity start counts as coming to the foreground.
        setField(owner, "mStartedCounter", 0);
        setField(owner, "mResumedCounter", 0);
        setField(owner, "mPauseSent", true);
        setField(owner, "mStopSent", true);
        // A new registry drops the observers and state left by earlier tests.
        setField(owner, "mRegistry", new LifecycleRegistry(owner));
        // Running the initializer attaches the owner to the application, as happens at process
        // start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    static void setField(Object target, String name, Object value) throws Exception {
        // A Class target means a static field, which is set with a null receiver. getDeclaredField
        // finds only fields declared on that exact class, not inherited ones.
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target instanceof Class ? null : target, value);
    }

    FirebaseAnalytics analytics() {
        return FirebaseAnalytics.getInstance(app);
    }

    List<String> loggedEventNames() {
        List<String> names = new ArrayList<>();
        for (Pair<String, Bundle> event : analytics().loggedEvents) {
            names.add(event.first);
        }
        return names;
    }

    void idle(long millis) {
        // The main looper is paused, so posted and delayed tasks run only while a test idles, and
        // this runs every task due within the given time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    <T extends Activity> ActivityController<T> launch(Class<T> activity, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible, and the
        // short idle then flushes the tasks those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        idle(10);
        return controller;
    }

    <T extends Activity> T start(Class<T> activity) {
        return launch(activity, new Intent(app, activity)).get();
    }

    /** The next activity the app asked for, or null. */
    Intent nextStarted() {
        // Each call removes the intent it returns, so a test can drain earlier starts before
        // reading the one it checks.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the activity the app asked for last, as the system would. */
    Activity followStarted() throws Exception {
        Intent intent = nextStarted();
        // asSubclass throws if the named class is not an Activity.
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).get();
    }

    void storeTutorialSeen(String country) {
        SharedPreferences.Editor editor = prefs.edit().putBoolean("TUTORIAL", true);
        // A null country leaves PAIS as it was. commit writes synchronously, so the activity
        // launched next already reads the values.
        if (country != null) editor.putString("PAIS", country);
        editor.commit();
    }
}
