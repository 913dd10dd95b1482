// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the vendor's code.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads; every load fills at once, posted to the main looper, with a stand-in ad. */
public class AdLoader {

    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;

    private AdLoader(Builder builder) {
        this.nativeAdListener = builder.nativeAdListener;
    }

    /**
     * The request is ignored and nothing is fetched.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(newStandInAd());
            }
        });
    }

    private static NativeAd newStandInAd() {
        NativeAd.Image icon = new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.LTGRAY);
            }
        };
        return new NativeAd() {
            @Override
            public String getHeadline() {
                return "Stand-in ad";
            }

            @Override
            public String getCallToAction() {
                return "Stand-in ad";
            }

            @Override
            public Image getIcon() {
                return icon;
            }
        };
    }

    public static class Builder {

        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        /**
         * Context and ad unit id are dropped; the library needs them to request ads for that unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        /** Kept for the app's calls; loads never fail, so this listener is not called. */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
