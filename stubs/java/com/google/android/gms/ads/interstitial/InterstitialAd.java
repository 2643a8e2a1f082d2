// Stand-in for Google Mobile Ads' InterstitialAd (the library is not served): a load answers at
// once through its callback (loaded, or failed while failLoads is set) and keeps its request in
// lastRequest; a show reports the ad shown and then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    /** Set by tests: every load fails while it is true. */
    public static boolean failLoads;

    /** The request of the latest load, read by tests. */
    public static AdRequest lastRequest;

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        lastRequest = request;
        if (failLoads) {
            loadCallback.onAdFailedToLoad(new LoadAdError("No fill."));
        } else {
            loadCallback.onAdLoaded(new InterstitialAd());
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
