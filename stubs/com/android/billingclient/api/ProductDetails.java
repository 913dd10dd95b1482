// Stand-in for Google Play Billing Library (com.android.billingclient.api), not the vendor's code.
package com.android.billingclient.api;

/** Every product has the same stand-in one-time price: "$ 1.99", 1990000 micros, USD. */
public final class ProductDetails {

    private final OneTimePurchaseOfferDetails offer = new OneTimePurchaseOfferDetails();

    /**
     * Carries no product id, unlike the library, so details cannot be matched back to a queried
     * product.
     */
    ProductDetails() {
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public static final class OneTimePurchaseOfferDetails {

        OneTimePurchaseOfferDetails() {
        }

        public String getFormattedPrice() {
            return "$ 1.99";
        }

        public long getPriceAmountMicros() {
            return 1_990_000L;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }
    }
}
