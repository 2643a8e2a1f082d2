/*
 * Contract for an ad provider that is initialised, loads ads and shows them.
 */
package com.ixreto.xperror.ads;

import android.app.Activity;
import android.content.Context;

public interface BaseAd {
    void init(Context context);

    boolean showAd(Activity activity);

    void loadAd(AdEvent adEvent);
}
