// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded), not the vendor's code.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Every load fills at once (posted to the main looper); show reports shown, then the reward, then
 * dismissed.
 */
public abstract class RewardedAd {

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        // Always fills; the SDK fetches over the network and can fail.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd() {
        }));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback c = callback;
        if (c != null) {
            c.onAdShowedFullScreenContent();
        }
        if (rewardListener != null) {
            // The reward is always granted, whether or not anything was watched; the SDK grants it
            // only when earned.
            rewardListener.onUserEarnedReward(new RewardItem() {
            });
        }
        if (c != null) {
            c.onAdDismissedFullScreenContent();
        }
    }
}
