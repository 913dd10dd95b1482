// Stand-in for Google Play Billing Library (com.android.billingclient.api), not the vendor's code.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers every call at once, on the calling thread. It holds no purchase unless a test sets one
 * with {@link #setPurchaseForTesting}; then queries return it and a billing flow reports it.
 */
public final class BillingClient {

    private static Purchase purchaseForTesting;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the purchase the stand-in holds, or null for none. */
    public static void setPurchaseForTesting(Purchase purchase) {
        purchaseForTesting = purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /**
     * Does nothing in this stub; the library closes its billing service connection.
     */
    public void endConnection() {
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        Purchase purchase = purchaseForTesting;
        List<Purchase> purchases = purchase == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(purchase));
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases);
    }

    /**
     * One details object per product asked for, whatever its id; the library returns only products
     * it finds.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (int i = 0; i < params.productList().size(); i++) {
            details.add(new ProductDetails());
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK),
                new QueryProductDetailsResult(details));
    }

    /** Reports the test's purchase with OK, or USER_CANCELED with a null list when there is none. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = purchaseForTesting;
        if (listener != null) {
            if (purchase == null) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                        new ArrayList<>(Collections.singletonList(purchase)));
            }
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Answers OK even when no held purchase matches the token.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = purchaseForTesting;
        if (purchase != null && purchase.getPurchaseToken() != null
                && purchase.getPurchaseToken().equals(params.purchaseToken())) {
            purchase.setAcknowledged();
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /**
         * Builds with no listener and no enablePendingPurchases call, both of which the library's
         * build() requires.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }
}
