// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization), not the vendor's code.
package com.google.android.gms.ads.initialization;

/** The status handed to OnInitializationCompleteListener; the app does not read it. */
public interface InitializationStatus {
}
