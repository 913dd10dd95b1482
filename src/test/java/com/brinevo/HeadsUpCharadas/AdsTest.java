/*
 * Drives the interstitial manager and the app-open manager under Robolectric and checks their
 * behaviour through their log lines. It covers how often interstitials appear, how forced and
 * premium requests behave, the retry delays after failed loads, and when app-open ads are shown,
 * kept or fetched again. Time advances only through idle, so each delay can be measured exactly.
 */
package com.brinevo.HeadsUpCharadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.brinevo.HeadsUpCharadas.ads.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestSupport {

    /**
     * The manager is one shared instance, so the state it holds is reset before every test.
     */
    private final HeadsUpUtils.InterstitialManager interstitials = HeadsUpUtils.InterstitialManager.INSTANCE;
    private Activity screen;

    /**
     * JUnit runs the superclass resetApp first, so this adds to the shared reset.
     */
    @Before
    public void resetRetries() {
        interstitials.setRetryCount(0);
    }

    @Test
    public void atMostOneInterstitialInThreeRequests() {
        // The unforced counter starts at 0 after the reset, so the third request is the first to
        // reach a showing.
        request(false);
        request(false);
        assertEquals(0, interstitialsShown());

        request(false);
        assertEquals(1, interstitialsShown());

        request(false);
        request(false);
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void forcedRequestShowsOnLoadOrAtOnce() {
        request(true);
        assertEquals("shown when the first ad loads", 1, interstitialsShown());

        interstitials.showInterstitial(screen(), true, true, screen());
        assertEquals("the reloaded ad is shown at once", 2, interstitialsShown());
    }

    @Test
    public void premiumUsersSeeNoInterstitialEvenWhenForced() {
        // Premium is read from the default preferences, which Robolectric clears between tests.
        prefs.edit().putBoolean("PREMIUM", true).commit();

        for (int i = 0; i < 4; i++) request(false);
        request(true);

        assertEquals(0, interstitialsShown());
    }

    @Test
    public void failedLoadsRetryWithCappedBackoffAndASuccessResetsIt() {
        // initialize starts the first load, and the idle lets it settle before failures are fed in
        // by hand.
        interstitials.initialize(screen());
        idle(10);

        // Delays double from one second and stop at thirty: 1000, 2000, 4000, 8000 and 16000, then
        // 30000 where 32000 would come next.
        for (long delay : new long[] {1000, 2000, 4000, 8000, 16000, 30000, 30000}) {
            assertEquals(delay, failLoadAndGetRetryDelay());
            interstitials.getHandler().removeCallbacksAndMessages(null); // the retried load fails too
        }
        // The test expects the count to stay at 5 once the cap is reached, even after seven
        // failures.
        assertEquals(5, interstitials.getRetryCount());

        // This retry is left scheduled, so idling thirty seconds runs it, and its successful load
        // brings the next delay back to one second.
        failLoadAndGetRetryDelay();
        idle(30000);
        assertNotNull("the retry loaded an ad", interstitials.interstitialAd);
        assertEquals(1000, failLoadAndGetRetryDelay());
    }

    @Test
    public void appOpenAdShowsWhenTheAppReturnsToTheForeground() {
        // Marking the tutorial as seen lets CategoryList open the grid instead of starting the
        // tutorial.
        storeTutorialSeen("Brasil");
        ActivityController<CategoryList> grid = launch(CategoryList.class, new Intent(app, CategoryList.class));
        AppOpenManager appOpen = App.getAppOpenManager();
        assertTrue(appOpen.isAdAvailable());
        ShadowLog.clear();

        toBackgroundAndBack(grid);

        assertEquals(List.of("Will show ad.", "Fetching new ad..."), appOpenLogs("Will show ad.", "Fetching new ad..."));
        assertTrue("spent ad replaced", appOpen.isAdAvailable());
    }

    @Test
    public void appOpenAdIsNotShownOverTheSplash() {
        ActivityController<SplashActivity> splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        assertTrue(App.getAppOpenManager().isAdAvailable());
        ShadowLog.clear();

        toBackgroundAndBack(splash);

        // Including onStart in the filter shows that the manager reacted to the return while
        // neither showing an ad nor fetching one.
        assertEquals(List.of("onStart"), appOpenLogs("Will show ad.", "Fetching new ad...", "onStart"));
        assertTrue("ad kept for the splash", App.getAppOpenManager().isAdAvailable());
    }

    @Test
    public void appOpenAdThatFailsToShowOrGrowsStaleIsFetchedAnew() throws Exception {
        storeTutorialSeen("Brasil");
        ActivityController<CategoryList> grid = launch(CategoryList.class, new Intent(app, CategoryList.class));
        AppOpenManager appOpen = App.getAppOpenManager();
        boolean[] completed = {false};

        // setField swaps the manager's private ad for one whose show reports a failure at once.
        setField(appOpen, "appOpenAd", new FailingAppOpenAd());
        ShadowLog.clear();
        appOpen.showAdIfAvailable(grid.get(), () -> completed[0] = true);
        // The completion callback must run even when showing fails, so that a caller waiting on it
        // can go on.
        assertTrue(completed[0]);
        idle(10);
        setField(appOpen, "appOpenAd", new FailingAppOpenAd());
        // The second failing ad goes through the foreground path instead of a direct call, and
        // both paths log the same pair.
        toBackgroundAndBack(grid);
        assertEquals(List.of("Will show ad.", "Fetching new ad...", "Will show ad.", "Fetching new ad..."),
                appOpenLogs("Will show ad.", "Fetching new ad..."));

        assertTrue(appOpen.isAdAvailable());
        idle(5 * 3600 * 1000L);
        assertFalse("an ad loaded five hours ago has expired", appOpen.isAdAvailable());
    }

    /**
     * A bare AppOpenAd whose show reports failure through the stored callback, so the failure path
     * can run on demand.
     */
    private static class FailingAppOpenAd extends AppOpenAd {
        private FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            callback.onAdFailedToShowFullScreenContent(new AdError(0, "Failed to show.", "com.google.android.gms.ads"));
        }
    }

    /** A screen that stays in front, as the game screens that ask for interstitials do. */
    private Activity screen() {
        if (screen == null) {
            // JUnit makes a new test instance for each test, so this lazily built activity is
            // never shared between tests.
            screen = Robolectric.buildActivity(Activity.class).setup().get();
            idle(10);
        }
        return screen;
    }

    private void request(boolean force) {
        interstitials.showInterstitial(screen(), true, force, screen());
        // Idling lets posted load and show callbacks run before the caller counts showings.
        idle(10);
    }

    private int interstitialsShown() {
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("**ADS**")) {
            if (item.msg.equals("The ad was shown.")) shown++;
        }
        return shown;
    }

    private long failLoadAndGetRetryDelay() {
        // The failure callback is called directly, skipping a real load, and the retry it
        // schedules becomes the next task on the main looper.
        interstitials.loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads", null, null));
        // Subtracting the current uptime turns the due time into a delay: a task due at 6000 ms
        // when it is now 5000 ms gives 1000.
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    /** ProcessLifecycleOwner reports the app stopped 700 ms after its last activity stops. */
    private void toBackgroundAndBack(ActivityController<?> controller) {
        controller.pause().stop();
        // 800 ms passes the 700 ms stop delay, so the app counts as backgrounded before the
        // restart.
        idle(800);
        controller.restart().resume();
        idle(10);
    }

    private static List<String> appOpenLogs(String... wanted) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenManager")) {
            // Keeps only the wanted messages, in log order, so tests compare whole sequences.
            if (List.of(wanted).contains(item.msg)) found.add(item.msg);
        }
        return found;
    }
}
