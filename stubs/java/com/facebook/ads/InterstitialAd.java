// Stand-in for Facebook Audience Network's InterstitialAd (the library is not served): a load
// answers at once through the listener (loaded, or an error while failLoads is set); a show of a
// loaded ad reports it dismissed and answers true.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    /** Set by tests: every load fails while it is true. */
    public static boolean failLoads;

    private AbstractAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (failLoads) {
            listener.onError(this, new AdError());
        } else {
            loaded = true;
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onInterstitialDismissed(this);
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
