// Stand-in for Google Play Billing Library (com.android.billingclient.api), not the vendor's code.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
