/*
 * Static helpers for the game's activities. The single InterstitialManager instance loads
 * interstitial ads through InterstitialLoadCallback and shows them via ShowInterstitialThread,
 * while the static interstitialCounter spaces shows so two eligible requests are passed over after
 * each one. Loads cannot start until initialize has been given an Activity, because loadAd returns
 * early while its context, unit id, request or callback is unset. The other helpers stand alone:
 * asset word lists, a notification channel, package and resource lookups, connectivity, sharing,
 * background sound, random numbers, preference and system-setting writes, and view release.
 */
package com.brinevo.HeadsUpCharadas;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.brinevo.HeadsUpCharadas.util.EasyTracker;

import im.delight.android.audio.MusicManager;

public abstract class HeadsUpUtils {

    /**
     * The enum's one constant, INSTANCE, serves as a process-wide singleton. Its fields are
     * package-visible so InterstitialLoadCallback and ShowInterstitialThread read and write them
     * directly; interstitialAd is set by a successful load and cleared once the ad is shown.
     */
    public enum InterstitialManager {
        INSTANCE;
        InterstitialAd interstitialAd;
        AdRequest adRequest;
        InterstitialAdLoadCallback loadCallback;
        /**
         * When true, the next successful load shows its ad at once. It is set from forceDisplay
         * and cleared after a show or for premium users.
         */
        private Boolean showRequested = false;
        Activity activity;
        Context context;
        private int retryCount = 0;
        /**
         * Created once on the main looper and kept across initialize calls; retries are posted to
         * it, so none are scheduled before the first initialize.
         */
        private Handler handler;

        String adUnitId;

        Boolean getShowRequested() {
            return showRequested;
        }

        void setShowRequested(Boolean showRequested) {
            this.showRequested = showRequested;
        }

        int getRetryCount() {
            return retryCount;
        }

        void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        Handler getHandler() {
            return handler;
        }

        /**
         * The context must be an Activity, or the cast throws ClassCastException. Each call
         * rebuilds the request and both callbacks, keeps the handler, and ends by starting a load
         * unless an ad is already held.
         */
        public void initialize(Context context) {
            this.context = context;
            activity = (Activity) context;

            adRequest = new AdRequest.Builder().build();

            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clearing the ad as soon as it shows lets the loadAd call made on
                            // dismissal pass its null check and fetch the next ad.
                            interstitialAd = null;
                            showRequested = false;

                            Log.d("**ADS**", "The ad was shown.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d("**ADS**", "The ad failed to show.");

                            loadAd();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("**ADS**", "The ad was dismissed.");

                            loadAd();
                        }
                    };

            loadCallback = new InterstitialLoadCallback(this, fullScreenContentCallback);

            adUnitId = context.getResources().getString(R.string.interstitial_ad_unit_id);

            loadAd();
        }

        public void loadAd() {
            // Returns without loading while an ad is held or before initialize has set the
            // context, unit id, request and callback.
            if (interstitialAd != null || context == null || adUnitId == null || adRequest == null || loadCallback == null) return;

            InterstitialAd.load(context, adUnitId, adRequest, loadCallback);
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
            context = activity;
        }

        public void showInterstitial(final Context context, final boolean showAllowed, final boolean forceDisplay, final Activity activity) {

            // Stored before the UI work runs, so a load that finishes later can still honor a
            // forced display.
            showRequested = forceDisplay;

            try {
                // ShowInterstitialThread is passed as a Runnable, so its run() executes on the UI
                // thread rather than as a new thread. A failure to post is recorded to Crashlytics
                // and not thrown.
                activity.runOnUiThread(new ShowInterstitialThread(this, activity, context, showAllowed, forceDisplay));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }


    /**
     * Opens "palavras/" + filename + extension with no separator, so "001" and ".csv" open
     * "palavras/001.csv". Lines containing "--" are dropped and the rest are trimmed. A missing
     * or unreadable file gives an empty or partial list, not an exception.
     */
    public static List loadWordList(Context context, String filename, String extension) {
        List<String> list = new ArrayList<>();
        try (InputStream inputStream = context.getAssets().open("palavras/" + filename + extension);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The check runs on the untrimmed line, so blank lines are kept as empty strings.
                if (!line.contains("--")) {
                    list.add(line.trim());
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return list;

    }

    /**
     * From Android 8 a notification without a channel is not shown. Creating the channel again
     * changes nothing. Returns the channel id for NotificationCompat.Builder.
     */
    public static String createNotificationChannel(Context context) {
        String channelId = "notifications";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return channelId;
    }

    public static int getVersionCode(Context context) {

        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }

    }

    /**
     * getIdentifier returns 0 when no drawable has that name, so -1 signals only a thrown
     * exception.
     */
    public static int getDrawableId(Context context, String name, Class drawableClass) {
        try {
            Resources res = context.getResources();
            return res.getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }


    }

    /**
     * Counts eligible requests since the last show; both show paths reset it to 0.
     */
    static int interstitialCounter;

    static boolean interstitialAllowed = true;

    /**
     * Returns true once the counter reaches 2 and increments it otherwise. Starting from 0: the
     * first call is false (counter 1), the second is false (counter 2), the third is true. The
     * counter then stays at 2, so later calls keep returning true until a show resets it.
     */
    static boolean shouldShowInterstitial() {

        boolean result = interstitialCounter >= 2;

        if (!result)
            interstitialCounter++;

        return result;

    }

    /**
     * getActiveNetworkInfo returns null when no network is active, and that counts as unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String storeUrl = "https://play.google.com/store/apps/details?id=com.brinevo.HeadsUpCharadas";

    public static void shareViaWhatsApp(Context context) {
        PackageManager pm = context.getPackageManager();

        // The invite string contains a ${link} placeholder, which is filled here so both intent
        // branches send the same text.
        String shareMessage = context.getString(R.string.invite_whatsapp)
                .replace("${link}", "http://onelink.to/headsup-charades");

        EasyTracker.sendEvent(context,
                "share",
                "Whatsapp", "Android");

        try {

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");

            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            context.startActivity(Intent.createChooser(waIntent, "Share with"));


        } catch (PackageManager.NameNotFoundException e) {


            // The package lookup failed, so no target package is set and the chooser lists every
            // app that accepts plain text.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            intent.setType("text/plain");
            context.startActivity(Intent.createChooser(intent, "Share"));
        }

    }

    /**
     * Each call starts a new thread that passes the application context to the player. A missing
     * MusicManager instance makes the call do nothing, and any exception is recorded rather than
     * thrown.
     */
    public static void runInBackground(final Activity activity, int soundResId) {

        new Thread() {
            public void run() {
                try {
                    if (MusicManager.getInstance() == null) return;

                    MusicManager.getInstance().play(activity.getApplicationContext(), soundResId);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }.start();
    }

    /**
     * The result lies in [min, max): min 3 and max 7 give range 4 and a value from 3 to 6. When
     * max is not greater than min, the range becomes 0, nextInt(0) throws
     * IllegalArgumentException, and the catch returns 0 rather than min.
     */
    public static int randomBetween(int min, int max) {

        try {
            Random r = new Random();
            int range = max - min;
            if (range < 0) range = 0;
            return r.nextInt(range) + min;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * commit writes synchronously on the calling thread and returns once the value is stored.
     */
    static void setPropagandaEnabled(Context context, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PROPAGANDA", value);
        editor.commit();
    }

    /**
     * Sets the system auto-rotate flag, where 1 turns it on and 0 turns it off. Settings.System
     * writes need the user-granted WRITE_SETTINGS permission, or a SecurityException is thrown.
     */
    static void setAutoRotate(Context context, int value) {
        Settings.System.putInt(
                context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, value);
    }

    /**
     * Depth first: each background drawable's callback is cleared, and children are released
     * before their parent removes them. removeAllViews must run after the loop, because removing
     * first would leave getChildCount at 0.
     */
    public static void releaseViewTree(View view) {
        Drawable bg = view.getBackground();
        if (bg != null) bg.setCallback(null);

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                releaseViewTree(((ViewGroup) view).getChildAt(i));

            ((ViewGroup) view).removeAllViews();
        }

    }
}
