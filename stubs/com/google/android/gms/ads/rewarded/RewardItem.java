// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded), not the vendor's code.
package com.google.android.gms.ads.rewarded;

/** The reward handed to OnUserEarnedRewardListener; the app does not read it. */
public interface RewardItem {
}
