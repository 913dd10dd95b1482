/*
 * Main menu screen. It shows the category list for the country stored in preferences, hosts the
 * game-time button, and manages premium status, ads and the in-app purchase. onCreate either sends
 * users without the TUTORIAL flag to the tutorial or calls setupHome; in the second case it opens
 * the billing connection one second later. Purchases arrive through BillingSetupListener,
 * purchasesListener, onResume and the refresh menu item, and all of them go through
 * processPurchases. A premium purchase that is acknowledged, or already was, reaches markPremium,
 * which persists the flag, updates App.premium, hides banners and rebuilds the category list.
 * Locked categories swap in the store fragment, where comprar starts a purchase once product
 * details are fetched.
 */
package com.brinevo.HeadsUpCharadas;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brinevo.HeadsUpCharadas.model.Categoria;

import java.util.List;
import java.util.Objects;

import com.google.common.collect.ImmutableList;

import ads.BannerAdManager;
import com.brinevo.HeadsUpCharadas.util.Ads;
import com.brinevo.HeadsUpCharadas.util.EasyTracker;
import rating.RatePrompt;

public class CategoryList extends AppCompatActivity implements CategoryListFragment.CategoryListener {

    /**
     * Matched in processPurchases and queried by BillingSetupListener, so both rely on this one
     * value.
     */
    final public String premiumProductId = "full_app";
    /**
     * Null until BillingSetupListener's details query succeeds. While it is null, comprar does
     * nothing and logPurchaseEvent leaves out value and currency.
     */
    public ProductDetails premiumProductDetails;
    FloatingActionButton timeButton;
    Bundle savedState;
    private BillingClient billingClient;
    /**
     * Built in the constructor and handed to the BillingClient in startBilling, so purchases
     * finished in the billing flow go through processPurchases.
     */
    private final PurchasesUpdatedListener purchasesListener;
    String bannerAdUnitId = "ca-app-pub-3940256099942544/5224354917";
    /**
     * Reassigned in onCreate. It serves as the context for the billing client, analytics events
     * and ad loads.
     */
    private Context context = this;
    private AdView adView;
    Boolean updatePromptShown;
    /**
     * Scratch value for onChangeTime. The persisted choice is the TempoEscolhidoArrayPos
     * preference.
     */
    int timeIndex = 0;
    /**
     * Category the user tried to open while it was locked. playVideo passes it to Ads.show.
     */
    private int categoryId;
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    /**
     * Loaded in onCreate. BillingSetupListener also writes through it, so it must be set before
     * billing starts.
     */
    SharedPreferences prefs;
    /**
     * Shared editor field, reassigned before each use, including by BillingSetupListener.
     */
    SharedPreferences.Editor editor;
    AdRequest adRequest;
    /**
     * True after a banner load succeeds, so loadBannerAd only reshows the banner instead of
     * requesting again. A failed load and markPremium clear it.
     */
    private boolean adLoaded = false;
    private boolean resumed;
    private long lastRequestTime = 0;
    private String country;


    public CategoryList() {
        // Built in the constructor because the field is final. Non-OK results, such as a user
        // cancel, are ignored.
        purchasesListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    processPurchases(purchases);
                }
            }
        };
    }

    BillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * Grants premium for every PURCHASED entry that contains premiumProductId. Pending or
     * unrelated purchases are skipped, and a null list does nothing.
     */
    void processPurchases(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // Handle the purchase
                if (purchase.getProducts().contains(premiumProductId) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // An unacknowledged purchase is acknowledged first, and premium is granted
                    // only when that returns OK. An already acknowledged one grants premium at
                    // once, so every restore query that finds it calls markPremium and
                    // logPurchaseEvent again.
                    if (!purchase.isAcknowledged()) {
                        // DO Acknowledge
                        AcknowledgePurchaseParams ackPurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        try {
                            billingClient.acknowledgePurchase(ackPurchaseParams,
                                    billingResult -> {
                                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                            markPremium();
                                            logPurchaseEvent();
                                        }
                                    });
                        } catch (Exception e) {
                        	FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    } else {
                        markPremium();
                        logPurchaseEvent();
                    }
                }
            }
        }
    }

    private void logPurchaseEvent() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, premiumProductId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Premium Upgrade");
        // Check if the premiumProductDetails is available to get the price and currency
        if (premiumProductDetails != null && premiumProductDetails.getOneTimePurchaseOfferDetails() != null) {
            // Converts price micros to currency units; for example, 4990000 micros gives 4.99.
            double value = premiumProductDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1_000_000.0;
            String currency = premiumProductDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        }
        // Log the standard "purchase" event
        FirebaseAnalytics.getInstance(context).logEvent("purchase", bundle);
    }

    private void initAds() {
        // Sets up the shared BannerAdManager and attaches it to the adView container. Failures are
        // only reported.
        try {
            FrameLayout adContainer = findViewById(R.id.adView);
            BannerAdManager.getInstance().init(this);
            BannerAdManager.getInstance().attach(adContainer);
        } catch (Exception e) {
        	FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Persists the flag with apply, updates the static App.premium, hides both banner paths, then
     * rebuilds the category list under the new premium state.
     */
    private void markPremium() {
        editor = prefs.edit();
        editor.putBoolean("PREMIUM", true);
        editor.apply();
        App.premium = true;
        BannerAdManager.getInstance().hide();
        if (adView != null) {
            adLoaded = false;
            adView.setVisibility(View.GONE);
        }
        showCategoryFragment();
    }

    private void setupRemoteConfig() {
        // Defaults are set and any previously fetched values activated. Then a new
        // fetch-and-activate runs whose result is not used here, so new values only affect later
        // reads.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.activate();
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> task.isSuccessful());
    }

    private void showCategoryFragment() {
        try {
            // Clears the whole back stack first, such as a store fragment added by
            // onCategoryLocked, so the new list replaces it rather than stacking on top.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e)
        {
        	FirebaseCrashlytics.getInstance().recordException(e);
        }
         try {
            // commitAllowingStateLoss lets this run from billing callbacks that arrive after
            // onSaveInstanceState without throwing.
            getSupportFragmentManager() // Seleciona as categorias
                    .beginTransaction()
                    .replace(R.id.container, CategoryListFragment.newInstance(country))
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } catch (Exception e)
        {
        	FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void startBilling() {
        // Each call replaces billingClient. Pending one-time purchases are allowed, but
        // processPurchases grants nothing until a purchase reaches PURCHASED.
        billingClient =
                BillingClient.newBuilder(context)
                        .setListener(purchasesListener)
                        .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build())
                        .build();
        // The connection result arrives asynchronously in BillingSetupListener.
        billingClient.startConnection(new BillingSetupListener(this));
    }

    public void setupHome(Boolean adsLoad) {
        // Defaults to "Brasil" when no country is stored. The value is also attached to crash
        // reports.
        country = prefs.getString("PAIS", "Brasil");

        FirebaseCrashlytics.getInstance().setCustomKey("Pais", country);

        // The fragment is added only on a fresh start (savedState null), because after recreation
        // the fragment manager restores the existing one.
        if (savedState == null && country != null && adsLoad) {
            CategoryListFragment categoryFragment = CategoryListFragment.newInstance(country);
            getSupportFragmentManager().beginTransaction().add(R.id.container, categoryFragment).commit();
        }

        // Only non-premium users get rewarded and banner ad loads and remote config, all after a
        // 1500 ms delay. Any failure inside is reported, not rethrown.
        if (!prefs.getBoolean("PREMIUM", false))
        {
        	new Handler(Looper.getMainLooper()).postDelayed(() -> {
        			try {
        				Ads.loadVideoReward(context);
        				loadBannerAd();

        				setupRemoteConfig();
        			} catch (Exception e) {
        				FirebaseCrashlytics.getInstance().recordException(e);
        			}
        		}, 1500);
        }
    }

    public void comprar(View v) {
        try {
            // Returns silently until the product details have been fetched.
            if (premiumProductDetails == null) {
                return;
            }

            ImmutableList productDetailsParamsList = ImmutableList.of(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(premiumProductDetails)
                            .build()
            );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            // The purchase outcome is not returned here; it arrives later through
            // purchasesListener.
            billingClient.launchBillingFlow(this, billingFlowParams);

        } catch (Exception e)
        {
        	FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void showRateDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.rate_message))
                .setPositiveButton(getString(R.string.rate_yes), (dialog, which) -> {
                    EasyTracker.sendEvent(context, "AppRate",  "Android", "ok");
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HeadsUpUtils.storeUrl)));
                })
                .setNegativeButton(getString(R.string.rate_no), (dialog, which) -> EasyTracker.sendEvent(this, "AppRate", "Android", "Cancel"));

        // RatePrompt decides whether to show the dialog, using a threshold of 6. The builder
        // supplies the message and two buttons, each logging an AppRate event, and the positive
        // one opens the store page.
        new RatePrompt(this)
                .setThreshold(6L)
                .setDialogBuilder(dialogBuilder)
                .show();
    }

    @Override
    public void onCategoryLocked(Categoria categoria)
    {
        try {
            // The id is kept so playVideo can pass it to Ads.show from the store fragment.
            categoryId = categoria.getCategoriaId();

            // Remove fragment to avoid clicking in other languages

            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            getSupportFragmentManager() // Selecionando s categorias
                    .beginTransaction()
                    .replace(R.id.container, InAppStoreFragment.newInstance())
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
        	FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Loads the banner once and only reshows it on later calls. It returns without loading when
     * adView is still null after initAds.
     */
    void loadBannerAd() {
    	try {
            if (adView == null) {
                initAds();
                if (adView == null) return;
            }
            if(adLoaded) {
                adView.setVisibility(View.VISIBLE);
                return;
            }
            if(adRequest == null) {
                adRequest = new AdRequest.Builder().build();
            }
        	// Until a load succeeds, each call issues a new load, reusing the same AdRequest.
        	adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        	FirebaseCrashlytics.getInstance().recordException(e);
        }
        // The listener is attached only once; if adView already has one, the call ends here.
        if(adView == null || adView.getAdListener() != null) {
            return;
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Each error detail is logged in its own try, so a missing field, such as a null
                // response info or cause, does not stop the rest from being recorded.
                adLoaded = false;
                try {
                    Log.d("Ads - errorDomain", loadAdError.getDomain());
                    FirebaseCrashlytics.getInstance().setCustomKey("errorDomain", loadAdError.getDomain());
                } catch (Exception ignore) { }
                try {
                    Log.d("Ads - errorCode", String.valueOf(loadAdError.getCode()));
                    FirebaseCrashlytics.getInstance().setCustomKey("errorCode", loadAdError.getCode());
                } catch (Exception ignore) {
                }
                try {
                    Log.d("Ads - errorMessage", String.valueOf(loadAdError.getMessage()));
                    FirebaseCrashlytics.getInstance().setCustomKey("errorMessage", loadAdError.getMessage());
                } catch (Exception ignore) {
                }
                try {
                    Log.d("Ads - responseInfo", loadAdError.getResponseInfo().toString());
                    FirebaseCrashlytics.getInstance().setCustomKey("responseInfo", loadAdError.getResponseInfo().toString());
                } catch (Exception ignore) {
                }
                try {
                    Log.d("Ads - cause", Objects.requireNonNull(loadAdError.getCause()).getMessage());
                    FirebaseCrashlytics.getInstance().setCustomKey("cause", loadAdError.getCause().getMessage());
                } catch (Exception ignore) {
                }
                FirebaseCrashlytics.getInstance().log(loadAdError.toString());
                // A synthetic exception is recorded so each failed banner load appears as a
                // non-fatal crash report.
                FirebaseCrashlytics.getInstance().recordException(new Exception("Fail to load Ad Banner Category"));
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    @Override
    public void onCategoryOpen(int categoriaId, Bundle extras)
    {
        // Plays the click sound, then starts PreGame with CATEGORIA_ID. Extras, when given, are
        // passed as the start options bundle.
        HeadsUpUtils.runInBackground(this, R.raw.card_click);
        Intent preGameIntent = new Intent(this, PreGame.class);
        preGameIntent.putExtra("CATEGORIA_ID", categoriaId);
        if (extras != null) {
            this.startActivity(preGameIntent, extras );
        } else {
            this.startActivity(preGameIntent);
        }
    }

    public void updateTimeButton() {
        int[] tempoEscolhidoArray;
        tempoEscolhidoArray = getResources().getIntArray(R.array.valoresTempo);

        if (timeButton != null) {
            // The stored position, default 1, indexes valoresTempo. For example, an entry of 60
            // shows the game_time label, ": 60" and a trailing double quote.
            timeButton.setTitle(getString(R.string.game_time) + ": " + tempoEscolhidoArray[prefs.getInt("TempoEscolhidoArrayPos", 1)] + "\"");
        }
    }

    public void onChangeTime(View v) {
        // Moves to the next position and wraps: with four entries, stored 3 becomes 4, which
        // equals len, so it resets to 0.
        timeIndex = prefs.getInt("TempoEscolhidoArrayPos", 1) + 1;
        int len = getResources().getIntArray(R.array.valoresTempo).length;
        if (timeIndex == len) {
            timeIndex = 0;
        }
        editor = prefs.edit();
        editor.putInt("TempoEscolhidoArrayPos", timeIndex);
        editor.apply();
        updateTimeButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        // On Android 11 and later the window draws behind the system bars and hides them with
        // swipe-to-reveal. Older versions use the fullscreen flag and sticky immersive mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }

        setContentView(R.layout.activity_category_list);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Rewrites the English country values to the stored names, e.g. "France" becomes "Franca".
        // apply updates the in-memory value at once, so setupHome's reread sees the new name.
        String pais = prefs.getString("PAIS", "Brasil");
        if(pais.equalsIgnoreCase("france")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("PAIS", "Franca");
            editor.apply();
        }
        if(pais.equalsIgnoreCase("spain")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("PAIS", "Espanha");
            editor.apply();
        }

        context = this;
        savedState = savedInstanceState;

        // When TUTORIAL is unset or false, the tutorial starts instead of home, and neither
        // billing nor the rate prompt runs on this create.
        Boolean showHome = prefs.getBoolean("TUTORIAL", false);

        timeButton = findViewById(R.id.fab_game_time);

        if (!showHome) {
            startActivity(new Intent(this, Tutorial.class));
        } else {

            // The key includes the version code, so each version has its own flag.
            updatePromptShown = prefs.getBoolean("UPDATE" + HeadsUpUtils.getVersionCode(this), false);

            setupHome(showHome);

            updateTimeButton();

            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // A screen destroyed within the second opens no billing connection.
                if (isDestroyed()) return;
                try {
                    startBilling();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // Runs after the billing attempt even when startBilling threw.
                showRateDialog();
            }, 1000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.category_list, menu);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.verde)));
            actionBar.setIcon(R.mipmap.ic_launcher);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        try {
            // billingClient is null when the delayed startBilling never ran, as on the tutorial
            // path.
            if (billingClient != null) {
                billingClient.endConnection();
            }
        } catch (Exception e) {
        	FirebaseCrashlytics.getInstance().recordException(e);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.select_country_item) {
            EasyTracker.sendEvent(context, "select_item", "Android", "Trocar Pais - Tela Principal");
            startActivity(new Intent(this, SelectCountryActivity.class));
            return true;

        }
        if (id == R.id.tutorial_item) {
            EasyTracker.sendEvent(context, "select_item", "Android", "Tutorial - Tela Principal");
            startActivity(new Intent(this, Tutorial.class));
            return true;

        }
        if (id == R.id.Facebook) {
            EasyTracker.sendEvent(context, "select_item", "Android", "Facebook - Tela Principal");

            try {
                // Tries the page URI in the Facebook app. If no activity handles it, startActivity
                // throws and the web page opens instead.
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + "100000000000000"));
                startActivity(facebookIntent);
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example-page-100000000000000/")));
            }

            return true;

        }

        if (id == R.id.whatsapp) {

            EasyTracker.sendEvent(context, "select_item", "Android", "Share - Tela Principal");
            HeadsUpUtils.shareViaWhatsApp(context);
            return true;
        }

        if (id == R.id.ratemenu) {
            EasyTracker.sendEvent(context, "select_item", "Android", "RateApp - Tela Principal");
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HeadsUpUtils.storeUrl)));
        }

        // Restores purchases on demand through the same path as onResume.
        if (id == R.id.refreshpurchase) {
            try {
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build(),
                        (billingResult, purchases) -> {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                processPurchases(purchases);
                            }
                        }
                );
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        if (id == R.id.email_feedback) {
            EasyTracker.sendEvent(context, "select_item", "Android", "Enviar Email - Tela Principal");
            // A missing email app is caught and ignored.
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " - " + HeadsUpUtils.getVersionCode(this)); // O assunto que aparecerá quando abrir um app de email
                startActivity(intent);
            } catch (Exception e) {

            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch ( Exception e )
        {
        	FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Sets the transition for leaving this screen, the reverse of the pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            this.resumed = true;
            try {
                if(billingClient != null) {
                    // Queries purchases again on each return, for example after the billing flow,
                    // so a purchase completed meanwhile is granted. This is skipped until
                    // startBilling has run.
                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build(),
                            (billingResult, purchases) -> {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    processPurchases(purchases);
                                }
                            }
                    );
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // The preference, not App.premium, decides whether the shared banner is resumed and
            // reattached or hidden.
            if(!prefs.getBoolean("PREMIUM", false)) {
                BannerAdManager.getInstance().resume();
                BannerAdManager.getInstance().attach(findViewById(R.id.adView));
            } else {
                BannerAdManager.getInstance().hide();
            }

        } catch ( Exception e )
        {
        	FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        resumed = true;


        // On every start, non-premium users register this activity with the interstitial manager
        // and reload ads; premium users only have the banner hidden.
        if (!prefs.getBoolean("PREMIUM", false)) {
            try {
                HeadsUpUtils.InterstitialManager.INSTANCE.setActivity(this);
                Ads.loadVideoReward(context);
                loadBannerAd();
            } catch ( Exception e )
            {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            if(adView != null) {
                adView.setVisibility(View.GONE);
            }
        }

    }

    public void playVideo(View view)
    {
        // categoryId is 0 when no category has been locked yet in this activity.
        Ads.show(this, this, categoryId);
    }

    public void rate_us(View view)
    {
       startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(HeadsUpUtils.storeUrl)));
    }
}
