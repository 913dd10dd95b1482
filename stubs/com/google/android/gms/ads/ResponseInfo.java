// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the vendor's code.
package com.google.android.gms.ads;

/** Details of an ad response; the app only prints it. */
public final class ResponseInfo {

    @Override
    public String toString() {
        // Fixed text here, unlike the SDK, which lists the response's details.
        return "ResponseInfo{stand-in}";
    }
}
