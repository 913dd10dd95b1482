/*
 * Follows the app from launch. The splash waits for the app-open ad before opening the category
 * list, and leaving early cancels that start. A premium flag skips the wait, a Thai locale
 * subscribes to a topic, and a first run goes from the tutorial to the country picker to the grid.
 */
package com.brinevo.HeadsUpCharadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    @Test
    public void splashShowsTheAppOpenAdThenOpensTheCategoryList() {
        start(SplashActivity.class);
        assertNotNull("App.onCreate's ad initialisation creates the AppOpenManager", App.getAppOpenManager());
        // Nothing is started within four seconds and the list arrives 1.1 seconds later, so the
        // splash's wait ends between 4000 and 5100 ms.
        idle(4000);
        assertNull(nextStarted());

        idle(1100);

        assertEquals(CategoryList.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(log -> log.msg.equals("Will show ad.")));
    }

    @Test
    public void leavingTheSplashEarlyOpensNothingLater() {
        ActivityController<SplashActivity> splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        idle(2000);
        // Leaving and destroying the splash must cancel the pending start: 2000 plus 4000 ms
        // passes the point where the list would have opened.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();

        idle(4000);
        assertNull(nextStarted());
    }

    @Test
    @Config(qualifiers = "th")
    public void aThaiDeviceSubscribesToTheThaiTopic() {
        // No activity is started here, because the subscription is expected from app start alone
        // under the th qualifier.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").stream().anyMatch(log -> log.msg.equals("subscribeToTopic th")));
    }

    @Test
    public void premiumSplashOpensTheCategoryListAtOnce() {
        // premium is static, so the finally block resets it even when an assertion fails and keeps
        // it out of later tests.
        App.premium = true;
        try {
            start(SplashActivity.class);
            assertEquals(CategoryList.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            App.premium = false;
        }
    }

    @Test
    public void firstRunTutorialLeadsToTheCountryPickerThenToTheGrid() throws Exception {
        start(CategoryList.class);
        // With no TUTORIAL flag stored, CategoryList asks for the tutorial first, and
        // followStarted launches it.
        Tutorial tutorial = (Tutorial) followStarted();
        ViewPager pager = tutorial.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());

        pager.setCurrentItem(3);
        idle(10);
        Button letsPlay = tutorial.findViewById(R.id.lets_play_btn);
        letsPlay.performClick();

        assertTrue(prefs.getBoolean("TUTORIAL", false));
        assertTrue(prefs.getBoolean("UPDATE" + HeadsUpUtils.getVersionCode(app), false));
        assertEquals(SelectCountryActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Once a country is stored, the same button goes to the grid instead of the picker.
        prefs.edit().putString("PAIS", "Chile").commit();
        letsPlay.performClick();
        Intent next = nextStarted();
        assertEquals(CategoryList.class.getName(), next.getComponent().getClassName());
    }
}
