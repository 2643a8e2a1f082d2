/*
 * Loads a Facebook Audience Network interstitial and shows it as soon as it loads, passing load
 * and show failures and dismissal to the caller's AdEvent. showAd can also show the same ad on
 * demand. The interstitial is static, so each loadAd replaces the ad that every Facebook instance
 * sees. init must run first because loadAd uses the context it stores. Each successful display
 * logs a custom Answers event.
 */
package com.ixreto.xperror.ads;

import android.app.Activity;
import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

public class Facebook implements BaseAd {
    private static final String UNIT_ID = "YOUR_PLACEMENT_ID";
    private static final String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";
    private static InterstitialAd interstitialAd;
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
        AudienceNetworkAds.initialize(context);
        AdSettings.addTestDevice(TEST_DEVICE_ID);
    }

    @Override
    public void loadAd(final AdEvent adEvent) {
        AudienceNetworkAds.initialize(context);
        // Each call builds a new interstitial with a new listener, dropping any ad loaded earlier.
        interstitialAd = new InterstitialAd(context, UNIT_ID);
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // adEvent may be null, in which case the callbacks only log or destroy.
                if (adEvent != null) {
                    adEvent.onError();
                }
            }

            // The interstitial is shown as soon as it has loaded
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                // The ad is shown only if it is still loaded and not invalidated; otherwise
                // nothing is shown and the caller is not told.
                if (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    boolean display = interstitialAd.show();
                    if (display) {
                        Answers.getInstance().logCustom(new CustomEvent("FACEBOOK_AD_DISPLAYED"));
                    } else {
                        // A show that returns false is reported through onError, the same as a
                        // load failure, so the caller handles both alike.
                        if (adEvent != null) {
                            adEvent.onError();
                        }
                    }
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (adEvent != null) {
                    adEvent.onAdClose();
                }
                // The ad is destroyed once the user dismisses it, so a new loadAd is needed before
                // another display.
                ad.destroy();
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public boolean showAd(Activity activity) {
        // interstitialAd is null until the first loadAd, and a false return lets the caller fall
        // back when no ready ad exists.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            boolean display = interstitialAd.show();
            if (display) {
                Answers.getInstance().logCustom(new CustomEvent("FACEBOOK_AD_DISPLAYED"));
            }
            return display;
        }

        return false;
    }
}
