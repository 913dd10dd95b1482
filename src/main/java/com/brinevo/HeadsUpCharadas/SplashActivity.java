/*
 * Timing relies on a CountDownTimer that runs the given number of seconds with one-second ticks;
 * onFinish then chooses between the app-open ad and direct navigation using the static App.premium
 * flag and App.getAppOpenManager. On the ad path navigation happens only inside the ad's
 * completion callback, so it depends on AppOpenManager calling onComplete. openCategoryList always
 * finishes the splash so it leaves the back stack.
 */
package com.brinevo.HeadsUpCharadas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.brinevo.HeadsUpCharadas.ads.AppOpenManager;

/**
 * Premium users go straight to the category list. Others wait five seconds and may see an app-open
 * ad. Every path ends in openCategoryList, unless the splash is left before the wait ends.
 */
public class SplashActivity extends Activity {

    /**
     * Seconds left, rounded up from each tick, and set to 0 when the timer ends.
     */
    private long remainingSeconds;
    private CountDownTimer countDownTimer;

    private void startCountdown(long countdown) {
        // A countdown of 5 gives a 5000 ms timer ticking every 1000 ms.
        countDownTimer = new CountDownTimer(countdown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 rounds up, for example 3400 ms left gives 3 + 1 = 4 seconds.
                remainingSeconds = (millisUntilFinished / 1000) + 1;
            }

            @Override
            public void onFinish() {
                Log.d("SplashActivity", "Timer finished.");
                remainingSeconds = 0;

                // If the application object is not App, the error is logged and the list still
                // opens, so the splash never stalls here.
                if (getApplication() instanceof App) {
                    if (!App.premium) {
                        Log.d("SplashActivity", "User is not premium. Attempting to show ad.");
                        AppOpenManager appOpenManager = App.getAppOpenManager();
                        if (appOpenManager != null) {
                            Log.d("SplashActivity", "AppOpenManager found. Calling showAdIfAvailable.");
                            // The list opens only when the listener's onComplete runs, whether or
                            // not an ad was actually shown.
                            appOpenManager.showAdIfAvailable(SplashActivity.this, new AppOpenManager.AdCompleteListener() {
                                @Override
                                public void onComplete() {
                                    Log.d("SplashActivity", "onShowAdComplete triggered.");
                                    openCategoryList();
                                }
                            });
                        } else {
                            Log.d("SplashActivity", "AppOpenManager is null.");
                            openCategoryList();
                        }
                    } else {
                        Log.d("SplashActivity", "User is premium. Skipping ad.");
                        openCategoryList();
                    }
                } else {
                    Log.e("SplashActivity", "Failed to cast Application to App.");
                    openCategoryList();
                }
            }

        }.start();
    }

    public void openCategoryList() {
        Intent intent = new Intent(SplashActivity.this, CategoryList.class);
        startActivity(intent);
        // Finishing keeps back navigation from the category list from returning to the splash.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);

        if (App.premium) {
            openCategoryList();
        } else {
            startCountdown(5);
        }
    }

    @Override
    protected void onDestroy() {
        // A splash left before the countdown ends opens nothing later.
        if (countDownTimer != null) countDownTimer.cancel();
        // The timer is cancelled before super so onFinish cannot run on a destroyed activity.
        super.onDestroy();
    }

}
