/*
 * Native ads are loaded one request at a time into a first-in, first-out list. getNativeAd takes
 * the ad at the front and starts the next load whenever that leaves the list empty. The loading
 * flag is set before a request and cleared by either outcome, so a second request cannot start
 * while one is pending. Each arrival is announced to every registered listener, so a view that got
 * null can ask again.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.brinevo.HeadsUpCharadas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool of loaded native ads. Each ad is handed out once; when the pool runs dry another is loaded
 * and every listener hears when it arrives.
 */
public class NativeAdManager {

    public interface Listener {
        void onAdLoaded();
    }

    private static NativeAdManager instance;
    private final List<Listener> listeners = new ArrayList<>();
    private final List<NativeAd> loadedAds = new ArrayList<>();
    private boolean loading;

    public static synchronized NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    private NativeAdManager() {
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Returns an ad not handed out before, or null while none is loaded.
     */
    public NativeAd getNativeAd(Context context) {
        // With one ad pooled, the caller gets it and the now empty pool starts a load. With none
        // pooled, the caller gets null and the same load starts.
        NativeAd nativeAd = loadedAds.isEmpty() ? null : loadedAds.remove(0);
        if (loadedAds.isEmpty()) {
            loadAd(context);
        }
        return nativeAd;
    }

    private void loadAd(Context context) {
        if (loading) return;
        loading = true;
        new AdLoader.Builder(context, context.getString(R.string.native_ad_unit_id))
                .forNativeAd(nativeAd -> {
                    loading = false;
                    loadedAds.add(nativeAd);
                    // Iterating a copy lets a listener register another listener during the
                    // callback without breaking the loop.
                    for (Listener listener : new ArrayList<>(listeners)) {
                        listener.onAdLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the flag on failure lets the next getNativeAd call retry the
                        // load.
                        loading = false;
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
