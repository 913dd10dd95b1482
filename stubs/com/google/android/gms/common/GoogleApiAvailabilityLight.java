// Stand-in for Google Play services base (com.google.android.gms.common), not the vendor's code.
package com.google.android.gms.common;

import android.content.Context;

/** Always reports Play services as available. */
public class GoogleApiAvailabilityLight {

    private static final GoogleApiAvailabilityLight INSTANCE = new GoogleApiAvailabilityLight();

    public static GoogleApiAvailabilityLight getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS; the real check can report missing or outdated services.
        return ConnectionResult.SUCCESS;
    }
}
