// Stand-in for the AdMob SDK's InterstitialAd (an ad service, not rebuilt here): an ad with a unit id loads at once,
// one without fails to load, and showing a loaded ad opens it. No ad server is asked.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    // how many ads were shown, for tests: AdManager keeps no trace of a shown ad
    public static int shown;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // the listener that gets the user's click
    public AdListener getAdListener() {
        return listener;
    }

    public void loadAd(AdRequest request) {
        // AdMob throws without a unit id; this stub reports a failed load.
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onAdFailedToLoad(1); // an invalid request
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            shown++;
            listener.onAdOpened();
        }
    }
}
