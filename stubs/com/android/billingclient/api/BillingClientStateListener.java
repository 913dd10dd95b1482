// Stand-in for Google Play Billing Library (com.android.billingclient.api), not the vendor's code.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
