/*
 * Loads and shows AdMob interstitial ads, choosing between personalized and non-personalized
 * requests from the user's EU consent status, and logs each ad step to Firebase Analytics. init
 * must run before loadAd or showAd, since both rely on the context and analytics instance it
 * stores. The consent lookup started in init is asynchronous and only sets
 * showNonPersonalizedAdRequests, which loadAd reads when it builds each request. showAd shows the
 * single ad held in mInterstitialAd, and dismissing that ad triggers loading the next one.
 */
package com.ixreto.xperror.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ixreto.xperror.PurchaseManager;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URL;

public class Admob implements BaseAd {

    private static final String UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private ConsentForm consentForm;
    /**
     * Read only when a request is built, so a consent change affects the next load, not an ad
     * already loaded.
     */
    private boolean showNonPersonalizedAdRequests = false;

    /**
     * Holds at most one ready ad; null until a load succeeds, and null again once the ad has been
     * shown or a load fails.
     */
    private InterstitialAd mInterstitialAd;
    private Context context;

    FirebaseAnalytics firebaseAnalytics;

    @Override
    public void init(Context context) {
        this.context = context;
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        MobileAds.initialize(context);
        euConsent(context);
        PurchaseManager.checkPurchases();
    }

    @Override
    public void loadAd(AdEvent adEvent) {
        // Setting the "npa" extra to "1" on the AdMob adapter is how a request asks for
        // non-personalized ads.
        AdRequest.Builder builder = new AdRequest.Builder();
        if (showNonPersonalizedAdRequests) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        AdRequest adRequest = builder.build();

        InterstitialAd.load(context, UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Admob.this.mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        firebaseAnalytics.logEvent("ADMOB_AD_RELOAD", new Bundle());
                        // Loading again from the dismissal callback keeps one ad queued after each
                        // shown ad, reusing the same adEvent.
                        loadAd(adEvent);
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // mInterstitialAd is left set here, so a later showAd call will try this
                        // same ad again.
                        Log.d("TAG", "The ad failed to show.");
                        firebaseAnalytics.logEvent("ADMOB_AD_FAILED_TO_SHOW", new Bundle());
                    }

                    // Clearing the reference here makes showAd return false until the reload
                    // started on dismissal has completed.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Admob.this.mInterstitialAd = null;
                        firebaseAnalytics.logEvent("ADMOB_AD_DISPLAYED", new Bundle());
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                firebaseAnalytics.logEvent("SHOW_AD_EXCEPTION", new Bundle());
                mInterstitialAd = null;
            }
        });
    }

    @Override
    public boolean showAd(Activity activity) {
        // Returns false without loading anything when no ad is ready; the caller decides what to
        // do instead.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            return true;
        } else {
            this.firebaseAnalytics.logEvent("ADMOB_AD_NOT_READY", new Bundle());
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            return false;
        }
    }

    private void euConsent(Context context) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = {"pub-0000000000000000"};
        // The callback fires later: UNKNOWN opens the consent form, NON_PERSONALIZED turns the
        // flag on, and any other status or a failed update leaves the flag as it was.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    showEUCForm(context);
                } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                    showNonPersonalizedAdRequests = true;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
    }

    private void showEUCForm(Context context) {
        URL privacyUrl;
        // If building the URL or the form throws, the exception is dropped, no form appears and
        // the flag keeps its value.
        try {
            privacyUrl = new URL("http://privacy-policy.example/xp_error_privacy_policy.html");
            // consentForm is kept in a field because the loaded callback must reach the built form
            // to show it; load() starts the chain that ends in show().
            consentForm = new ConsentForm.Builder(context, privacyUrl)
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormLoaded() {
                            // Consent form loaded successfully.
                            consentForm.show();
                        }

                        @Override
                        public void onConsentFormOpened() {
                            // Consent form was displayed.
                            firebaseAnalytics.logEvent("EUC_OPENED", new Bundle());
                        }

                        // Any closing status other than NON_PERSONALIZED switches requests back to
                        // personalized.
                        @Override
                        public void onConsentFormClosed(
                                ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                            // Consent form was closed.
                            if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                                firebaseAnalytics.logEvent("EUC_NPA", new Bundle());
                                showNonPersonalizedAdRequests = true;
                            } else {
                                firebaseAnalytics.logEvent("EUC_PA", new Bundle());
                                showNonPersonalizedAdRequests = false;
                            }
                        }

                        @Override
                        public void onConsentFormError(String errorDescription) {
                        }
                    })
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .build();
            consentForm.load();
        } catch (Exception ignored) {
        }
    }
}
