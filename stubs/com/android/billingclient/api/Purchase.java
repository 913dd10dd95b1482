// Stand-in for Google Play Billing Library (com.android.billingclient.api), not the vendor's code.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {

    private final List<String> products;
    private final int purchaseState;
    private final String purchaseToken;
    private boolean acknowledged;

    /** For tests only, with {@link BillingClient#setPurchaseForTesting}; the stand-in makes no purchase itself. */
    public Purchase(List<String> products, int purchaseState, String purchaseToken) {
        this.products = new ArrayList<>(products);
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /**
     * Only acknowledgePurchase changes this here; the library's Purchase keeps the state it was
     * read with.
     */
    void setAcknowledged() {
        acknowledged = true;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }
}
