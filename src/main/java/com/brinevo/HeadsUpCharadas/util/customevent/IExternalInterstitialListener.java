/*
 * Adds a loaded callback that passes no view, for interstitial ads.
 */
package com.brinevo.HeadsUpCharadas.util.customevent;

interface IExternalInterstitialListener extends IExternalAdListener {
    void loaded();
}
