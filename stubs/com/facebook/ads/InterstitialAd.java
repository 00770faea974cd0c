// Stand-in for the Audience Network SDK's InterstitialAd (an ad service, not rebuilt here): an ad with a placement id
// loads at once, one without fails with an error, shown ads are displayed, and a destroyed ad is no longer loaded.
// No ad server is asked.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    // how many ads were shown, for tests: AdManager keeps no trace of a shown ad
    public static int shown;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onError(this, new AdError("No placement id"));
            return;
        }
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            shown++;
            listener.onInterstitialDisplayed(this);
        }
    }

    public void destroy() {
        loaded = false;
    }
}
