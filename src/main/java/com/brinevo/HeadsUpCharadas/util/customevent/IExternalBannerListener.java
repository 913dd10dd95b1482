/*
 * Adds a loaded callback that hands over the banner's View.
 */
package com.brinevo.HeadsUpCharadas.util.customevent;

import android.view.View;

interface IExternalBannerListener extends IExternalAdListener {
    void loaded(View view);
}
