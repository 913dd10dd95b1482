/*
 * A single banner view is shared by every screen that shows one. init or loadBanner creates it
 * from the first context either receives, and attach moves it from screen to screen by taking it
 * out of its current parent. pause, resume, hide and attach do nothing until one of those two has
 * created it.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brinevo.HeadsUpCharadas.R;

/**
 * Keeps one banner AdView for the whole app and moves it into whichever screen's container asks
 * for it.
 */
public class BannerAdManager {

    private static BannerAdManager instance;
    private AdView adView;

    public static synchronized BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    private BannerAdManager() {
    }

    /**
     * Makes the banner once, sized for the screen width in dp, and loads it.
     */
    public void init(Activity activity) {
        if (adView == null) {
            create(activity);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    private void create(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        adView = new AdView(context);
        adView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
        // Adaptive sizing takes a width in dp, so the pixel width is divided by density: a
        // 1080-pixel-wide screen at density 3.0 gives 360.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (metrics.widthPixels / metrics.density)));
    }

    /**
     * Moves the banner out of its current parent into the container.
     */
    public void attach(FrameLayout container) {
        // Returning when the banner already sits in this container avoids a needless remove and
        // re-add.
        if (adView == null || container == null || adView.getParent() == container) return;
        // A view can have only one parent, and addView throws if the banner is still attached
        // elsewhere.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
    }

    public void loadBanner(FrameLayout container) {
        if (adView == null) {
            create(container.getContext());
        }
        attach(container);
        // Unlike init, this sends a fresh request on every call, even when the banner already
        // holds an ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void pause() {
        if (adView != null) adView.pause();
    }

    public void resume() {
        if (adView != null) adView.resume();
    }

    public void hide() {
        // GONE frees the banner's space in the container, and no method here makes it visible
        // again.
        if (adView != null) adView.setVisibility(View.GONE);
    }
}
