/*
 * Walks the app's screens as a launch would. Each pass builds the activity named by the current
 * intent through setup and prints its class name. It then runs 6 s of main-looper time so delayed
 * work can fire, and follows the next activity the app started. The walk ends on a pass that
 * starts none.
 */
package com.brinevo.HeadsUpCharadas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as the system would: launches SplashActivity, runs its clock, starts each
 * activity the app asks for and prints each screen reached. Run it with
 * mvn -q test -Dtest=StartApp (add -Dtutorial=done to start with the tutorial already seen).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        if ("done".equals(System.getProperty("tutorial"))) {
            // commit() writes before returning, so the flag is stored before the first activity is
            // built.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .edit().putBoolean("TUTORIAL", true).commit();
        }
        Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        while (next != null) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(screen, next).setup();
            System.out.println(screen.getSimpleName());
            // Work posted with a delay over 6 s does not run in this pass, so a screen that waits
            // longer ends the walk there.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            // Robolectric hands back and removes the next started intent, or null when none was
            // started, which ends the loop.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }
}
