/*
 * Declares callbacks for ad events: click, close, display and load failure.
 */
package com.brinevo.HeadsUpCharadas.util.customevent;

interface IExternalAdListener {
    void clicked();
    void closed();
    void displayed();
    void failedToLoad();
}
