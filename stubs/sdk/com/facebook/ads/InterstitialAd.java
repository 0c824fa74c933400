// Stand-in for Facebook Audience Network 4.x, whose API no version that a registry serves has:
// a load fills at once and the ad stays loaded until show() spends it.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Ignored here, unlike the SDK, which calls it back.
     */
    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
