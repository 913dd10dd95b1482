/*
 * Shows the store screen with a price read from preferences and decides whether the rewarded-video
 * button frame stays visible. The frame is hidden when Play services are not available or there is
 * no connected network. It is also hidden while Ads holds no rewarded ad yet, in which case
 * loading one is started. A screen-view event is logged each time the view is created.
 */
package com.brinevo.HeadsUpCharadas;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brinevo.HeadsUpCharadas.util.Ads;
import com.brinevo.HeadsUpCharadas.util.EasyTracker;

public class InAppStoreFragment extends Fragment {

    SharedPreferences settings;
    private Activity activity;
    private RewardedAd mRewardedVideoAd;

    /**
     * True only when there is an active network and it reports connected; no active network gives
     * false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    static InAppStoreFragment newInstance(){
        return new InAppStoreFragment();
    }


    public InAppStoreFragment() {
        // Required empty public constructor
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The attached activity is kept because Ads.loadVideoReward needs it.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EasyTracker.sendEvent(getActivity(), "screen_view", "Android", "InAppStore");
        settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Until a price is stored under "InAPPPrice", the default text is shown.
        String price = settings.getString("InAPPPrice","$ 0,99");
        // Inflate the layout for this fragment
        View v =  inflater.inflate(R.layout.fragment_in_app_store_new, container, false);

        FrameLayout layout = v.findViewById(R.id.videoFrameButton);

        TextView topText = v.findViewById(R.id.topText);

        // The string resource contains a placeholder that receives the price text.
        topText.setText(String.format(getString(R.string.all_this_for_just),price));

        try {
            int status = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(getActivity());
            if (status == ConnectionResult.SUCCESS && isNetworkAvailable()) {
                // With no rewarded ad loaded yet, the button is hidden and a load begins; if Ads
                // already holds one, the frame stays visible.
                if (layout != null && Ads.mRewardedVideoAd == null) {
                    layout.setVisibility(View.GONE);
                    Ads.loadVideoReward(activity);
                }
            } else
                layout.setVisibility(View.GONE);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Erro dentro do InAppFragment na hora de inicializar o ADS ");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnInAppStore {
        }

}
