/*
 * Keeps one static ad network object, creates it as a Facebook instance on init or on the first
 * load, and sends load and show calls to it. change swaps between Facebook and Admob and
 * initializes the new one with the saved context, so init must have run before change or load.
 */
package com.ixreto.xperror.ads;

import android.app.Activity;
import android.content.Context;

public class AdProvider {
    private static BaseAd activeAd;
    private static Context context;

    public static void init(Context context) {
        // The context is saved even when an ad already exists, so later change and load calls use
        // the latest one.
        AdProvider.context = context;

        if (activeAd == null) {
            activeAd = new Facebook();
            activeAd.init(context);
        }
    }

    public static void change() {
        if (activeAd instanceof Facebook) {
            activeAd = new Admob();
        } else if (activeAd instanceof Admob) {
            activeAd = new Facebook();
        }
        activeAd.init(context);
    }

    public static void load(final AdEvent adEvent) {
        if (activeAd == null) {
            activeAd = new Facebook();
            activeAd.init(context);
        }
        activeAd.loadAd(adEvent);
    }

    public static boolean show(Activity activity) {
        // Before any init or load there is no ad, so show reports false.
        if (activeAd != null) {
            return activeAd.showAd(activity);
        }
        return false;
    }
}
