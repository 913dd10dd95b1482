// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the vendor's code.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    /** Details of the ad response, or null. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
