/*
 * One static slot holds at most one loaded rewarded ad, shared by all screens. loadVideoReward
 * fills the slot and show empties it before playing. The reward callback then opens the chosen
 * category.
 */
package com.brinevo.HeadsUpCharadas.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.brinevo.HeadsUpCharadas.CategoryListFragment;
import com.brinevo.HeadsUpCharadas.R;

/**
 * Rewarded video: a watched ad opens a locked category once.
 */
public class Ads {

    public static RewardedAd mRewardedVideoAd;

    public static void loadVideoReward(Context context) {
        // An ad that is already cached is kept rather than replaced by a new request.
        if (mRewardedVideoAd != null) return;
        RewardedAd.load(context, context.getString(R.string.rewarded_ad_unit_id), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedVideoAd = rewardedAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failure leaves the slot empty, so the next loadVideoReward or show call
                // requests again.
                mRewardedVideoAd = null;
            }
        });
    }

    /**
     * Shows the cached ad, which is spent by showing; with none cached a load starts instead.
     */
    public static void show(Activity activity, CategoryListFragment.CategoryListener listener, int categoryId) {
        RewardedAd rewardedAd = mRewardedVideoAd;
        if (rewardedAd == null) {
            loadVideoReward(activity);
            return;
        }
        // Clearing the slot before showing keeps a second tap from playing the same ad, and the
        // next show call finds the slot empty and starts a load.
        mRewardedVideoAd = null;
        // The category opens from the reward callback, so it opens only once the viewer has earned
        // the reward.
        rewardedAd.show(activity, rewardItem -> listener.onCategoryOpen(categoryId, null));
    }
}
