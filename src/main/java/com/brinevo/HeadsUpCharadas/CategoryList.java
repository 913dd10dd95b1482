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

import androidx.core.view.j2_2;
import androidx.core.view.k1_2;
import androidx.core.view.l1_2;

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
import com.google.firebase.crashlytics.a_2;
import com.brinevo.HeadsUpCharadas.model.Categoria;

import java.util.List;
import java.util.Objects;

import n3.o_2;

import banner.BannerAdManager;
import helpers.AnalyticsLogger;
import helpers.VideoAdHelper;
import rating.RatePrompt;

public class CategoryList extends androidx.appcompat.app.c_2 implements CategoryListFragment.CategoryListener {

    final public String premiumProductId = "full_app";
    public ProductDetails premiumProductDetails;
    FloatingActionButton timeButton;
    Bundle savedState;
    private BillingClient billingClient;
    private final PurchasesUpdatedListener purchasesListener;
    String bannerAdUnitId = "ca-app-pub-3940256099942544/5224354917";
    private Context context = this;
    private AdView adView;
    Boolean updatePromptShown;
    int timeIndex = 0;
    private int categoryId;
    private final com.google.firebase.remoteconfig.a_2 remoteConfig = com.google.firebase.remoteconfig.a_2.i();
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    AdRequest adRequest;
    private boolean adLoaded = false;
    private boolean resumed;
    private long lastRequestTime = 0;
    private String country;


    public CategoryList() {
        purchasesListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    processPurchases(purchases);
                } else {
                    billingResult.getResponseCode();
                }
            }
        };
    }

    BillingClient getBillingClient() {
        return billingClient;
    }

    void processPurchases(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // Handle the purchase
                if (purchase.getProducts().contains(premiumProductId) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged()) {
                        // DO Acknowledge
                        AcknowledgePurchaseParams ackPurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        try {
                            billingClient.acknowledgePurchase(ackPurchaseParams,
                                    billingResult1 -> {
                                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                            markPremium();
                                            logPurchaseEvent();
                                        }
                                    });
                        } catch (Exception e) {
                        	a_2.b().e(e);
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
            double value = premiumProductDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1_000_000.0;
            String currency = premiumProductDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        }
        // Log the standard "purchase" event
        FirebaseAnalytics.getInstance(context).a("purchase", bundle);
    }

    private void initAds() {
        try {
            FrameLayout adContainer = findViewById(R.id.adView);
            BannerAdManager.getInstance().init(this);
            BannerAdManager.getInstance().attach(adContainer);
        } catch (Exception e) {
        	a_2.b().e(e);
        }
    }


    private void markPremium() {
        editor = prefs.edit();
        editor.putBoolean("PREMIUM", true);
        editor.apply();
        if (adView != null) {
            adLoaded = false;
            adView.setVisibility(View.GONE);
        }
        showCategoryFragment();
    }

    private void setupRemoteConfig() {
        remoteConfig.o(R.xml.remote_config_defaults);
        remoteConfig.f();
        remoteConfig.h().b(this, task -> task.p());
    }

    private void showCategoryFragment() {
        try {
            u().V0(null, 1);
        } catch (Exception e)
        {
        	a_2.b().e(e);
        }
         try {
            u() // Seleciona as categorias
                    .p()
                    .q(R.id.container, CategoryListFragment.newInstance(country))
                    .g(null)
                    .j();
        } catch (Exception e)
        {
        	a_2.b().e(e);
        }
    }

    public void startBilling() {
        billingClient =
                BillingClient.newBuilder(context)
                        .setListener(purchasesListener)
                        .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build())
                        .build();
        billingClient.startConnection(new BillingSetupListener(this));
    }

    public void setupHome(Boolean adsLoad) {
        country = prefs.getString("PAIS", "Brasil");

        a_2.b().g("Pais", country);

        if (savedState == null && country != null && adsLoad) {
            CategoryListFragment categoryFragment = CategoryListFragment.newInstance(country);
            u().p().b(R.id.container, categoryFragment).i();
        }

        if (!prefs.getBoolean("PREMIUM", false))
        {
        	new Handler(Looper.getMainLooper()).postDelayed(() -> {
        			try {
        				VideoAdHelper.load(context);
        				loadBannerAd();

        				setupRemoteConfig();
        			} catch (Exception e) {
        				a_2.b().e(e);
        			}
        		}, 1500);
        }
    }

    public void comprar(View v) {
        try {
            if (premiumProductDetails == null) {
                return;
            }

            o_2 productDetailsParamsList = o_2.A(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(premiumProductDetails)
                            .build()
            );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams);

        } catch (Exception e)
        {
        	a_2.b().e(e);
        }
    }

    public void showRateDialog() {

        final CategoryList activity = this;

        AlertDialog.Builder dialogBilder = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.rate_message))
                .setPositiveButton(getString(R.string.rate_yes), (dialog, which) -> {
                    AnalyticsLogger.logEvent(context, "AppRate",  "Android", "ok");
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HeadsUpUtils.storeUrl)));
                })
                .setNegativeButton(getString(R.string.rate_no), (dialog, which) -> AnalyticsLogger.logEvent(activity, "AppRate", "Android", "Cancel"));

        new RatePrompt(this)
                .setThreshold(6L)
                .setDialogBuilder(dialogBilder)
                .show();
    }

    @Override
    public void onCategoryLocked(Categoria categoria)
    {
        try {
            categoryId = categoria.getCategoriaId();

            // Remove fragment to avoid clicking in other languages

            u().V0(null, 1);

            u() // Selecionando s categorias
                    .p()
                    .q(R.id.container, InAppStoreFragment.newInstance())
                    .g(null)
                    .j();
        } catch (Exception e) {
        	a_2.b().e(e);
        }
    }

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
        	adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        	a_2.b().e(e);
        }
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
                adLoaded = false;
                try {
                    Log.d("Ads - errorDomain", loadAdError.getDomain());
                    a_2.b().g("errorDomain", loadAdError.getDomain());
                } catch (Exception ignore1) { }
                try {
                    Log.d("Ads - errorCode", String.valueOf(loadAdError.getCode()));
                    a_2.b().f("errorCode", loadAdError.getCode());
                } catch (Exception ignore1) {
                }
                try {
                    Log.d("Ads - errorMessage", String.valueOf(loadAdError.getMessage()));
                    a_2.b().g("errorMessage", loadAdError.getMessage());
                } catch (Exception ignore1) {
                }
                try {
                    Log.d("Ads - responseInfo", loadAdError.getResponseInfo().toString());
                    a_2.b().g("responseInfo", loadAdError.getResponseInfo().toString());
                } catch (Exception ignore1) {
                }
                try {
                    Log.d("Ads - cause", Objects.requireNonNull(loadAdError.getCause()).getMessage());
                    a_2.b().g("cause", loadAdError.getCause().getMessage());
                } catch (Exception ignore1) {
                }
                a_2.b().d(loadAdError.toString());
                a_2.b().e(new Exception("Fail to load Ad Banner Category"));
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
        HeadsUpUtils.runInBackground(this, R.raw.card_click);
        Intent categories = new Intent(this, PreGame.class);
        categories.putExtra("CATEGORIA_ID", categoriaId);
        if (extras != null) {
            this.startActivity(categories, extras );
        } else {
            this.startActivity(categories);
        }
    }

    public void updateTimeButton() {
        int[] tempoEscolhidoArray;
        tempoEscolhidoArray = getResources().getIntArray(R.array.valoresTempo);

        if (timeButton != null) {
            timeButton.setTitle(getString(R.string.game_time) + ": " + tempoEscolhidoArray[prefs.getInt("TempoEscolhidoArrayPos", 1)] + "\"");
        }
    }

    public void onChangeTime(View v) {
        timeIndex++;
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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            k1_2.b(getWindow(), false);
        }

        setContentView(R.layout.activity_category_list);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            j2_2 windowInsetsController = k1_2.a(getWindow(), getWindow().getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.b(2);
                windowInsetsController.a(l1_2.m_2.e());
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        String país = prefs.getString("PAIS", "Brasil");
        if(país.equalsIgnoreCase("france")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("PAIS", "Franca");
            editor.apply();
        }
        if(país.equalsIgnoreCase("spain")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("PAIS", "Espanha");
            editor.apply();
        }

        context = this;
        savedState = savedInstanceState;

        Boolean showHome = prefs.getBoolean("TUTORIAL", false);

        timeButton = findViewById(R.id.fab_game_time);

        if (!showHome) {
            startActivity(new Intent(this, Tutorial.class));
        } else {

            updatePromptShown = prefs.getBoolean("UPDATE" + HeadsUpUtils.getVersionCode(this), false);

            setupHome(showHome);

            updateTimeButton();

            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                try {
                    startBilling();
                } catch (Exception e) {
                    a_2.b().e(e);
                }
                showRateDialog();
            }, 1000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.category_list, menu);
        androidx.appcompat.app.a_2 actionBar = D();
        if (null != actionBar) {
            actionBar.q(new ColorDrawable(getResources().getColor(R.color.verde)));
            actionBar.s(R.mipmap.ic_launcher);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        try {
            if (billingClient != null) {
                billingClient.endConnection();
            }
        } catch (Exception e) {
        	a_2.b().e(e);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.select_country_item) {
            AnalyticsLogger.logEvent(context, "select_item", "Android", "Trocar Pais - Tela Principal");
            startActivity(new Intent(this, SelectCountryActivity.class));
            return true;

        }
        if (id == R.id.tutorial_item) {
            AnalyticsLogger.logEvent(context, "select_item", "Android", "Tutorial - Tela Principal");
            startActivity(new Intent(this, Tutorial.class));
            return true;

        }
        if (id == R.id.Facebook) {
            AnalyticsLogger.logEvent(context, "select_item", "Android", "Facebook - Tela Principal");

            try {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + "100000000000000"));
                startActivity(facebookIntent);
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example-page-100000000000000/")));
            }

            return true;

        }

        if (id == R.id.whatsapp) {

            AnalyticsLogger.logEvent(context, "select_item", "Android", "Share - Tela Principal");
            HeadsUpUtils.shareViaWhatsApp(context);
            return true;
        }

        if (id == R.id.ratemenu) {
            AnalyticsLogger.logEvent(context, "select_item", "Android", "RateApp - Tela Principal");
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HeadsUpUtils.storeUrl)));
        }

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
                a_2.b().e(e);
            }
        }

        if (id == R.id.email_feedback) {
            AnalyticsLogger.logEvent(context, "select_item", "Android", "Enviar Email - Tela Principal");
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
        	a_2.b().e(e);
        }
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            this.resumed = true;
            try {
                if(billingClient != null) {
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
                a_2.b().e(e);
            }

            if(!prefs.getBoolean("PREMIUM", false)) {
                BannerAdManager.getInstance().resume();
                BannerAdManager.getInstance().attach(findViewById(R.id.adView));
            } else {
                BannerAdManager.getInstance().hide();
            }

        } catch ( Exception e )
        {
        	a_2.b().e(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        resumed = true;


        if (!prefs.getBoolean("PREMIUM", false)) {
            try {
                HeadsUpUtils.InterstitialManager.INSTANCE.setActivity(this);
                VideoAdHelper.load(context);
                loadBannerAd();
            } catch ( Exception e )
            {
                a_2.b().e(e);
            }
        } else {
            if(adView != null) {
                adView.setVisibility(View.GONE);
            }
        }

    }

    public void playVideo(View view)
    {
        VideoAdHelper.show(this, this, categoryId);
    }

    public void rate_us(View view)
    {
       startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(HeadsUpUtils.storeUrl)));
    }
}
