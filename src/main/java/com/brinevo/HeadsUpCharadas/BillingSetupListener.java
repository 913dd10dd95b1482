/*
 * Handles the billing connection that CategoryList.startBilling opens. When the connection reports
 * OK, it restores owned one-time purchases through CategoryList.processPurchases. For users not
 * yet premium, it also fetches the premium product's details. Those details are stored on the
 * activity, where comprar needs them to launch a purchase, and the formatted price is saved under
 * the InAPPPrice preference. The listener writes the activity's premiumProductDetails, editor and
 * prefs fields directly, so prefs must be set before the connection finishes. A failed setup or a
 * disconnect changes nothing and leaves premiumProductDetails null.
 */
package com.brinevo.HeadsUpCharadas;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Objects;

import com.google.common.collect.ImmutableList;

class BillingSetupListener implements BillingClientStateListener {
    final CategoryList categoryList;

    BillingSetupListener(CategoryList categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (BillingClient.BillingResponseCode.OK == billingResult.getResponseCode()) {
            // The billing client is ready. You can query purchases here.
            try {
                // Owned purchases are queried on every successful connection, so an earlier buy is
                // restored. A non-OK response is dropped without notice.
                categoryList.getBillingClient().queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build(),
                        (purchasesResult, purchases) -> {
                            if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                categoryList.processPurchases(purchases);
                            }
                        }
                );
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // The flag is read right after the purchase query is sent. It therefore reflects
            // earlier state, not that query's result, which arrives asynchronously.
            if (!App.premium) {
                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(
                                        ImmutableList.of(
                                                QueryProductDetailsParams.Product.newBuilder()
                                                        .setProductId(categoryList.premiumProductId)
                                                        .setProductType(BillingClient.ProductType.INAPP)
                                                        .build()))
                                .build();

                categoryList.getBillingClient().queryProductDetailsAsync(queryProductDetailsParams, (detailsResult, productDetailsQueryResponse) -> {
                    if (productDetailsQueryResponse != null) {
                        List<ProductDetails> productDetailsList = productDetailsQueryResponse.getProductDetailsList();

                        if (productDetailsList != null && !productDetailsList.isEmpty()) {
                            // Only the first entry is kept, matching the single product requested.
                            categoryList.premiumProductDetails = productDetailsList.get(0);

                            // Update SharedPreferences
                            categoryList.editor = categoryList.prefs.edit();
                            // requireNonNull throws NullPointerException when the product has no
                            // one-time offer. So a price is stored only for one-time products.
                            categoryList.editor.putString("InAPPPrice", Objects.requireNonNull(categoryList.premiumProductDetails.getOneTimePurchaseOfferDetails()).getFormattedPrice());
                            // commit writes synchronously on the callback's thread, unlike the
                            // apply calls in CategoryList.
                            categoryList.editor.commit();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Handle any billing-related errors or disconnections here.
    }
}
