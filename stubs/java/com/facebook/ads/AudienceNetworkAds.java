// Stand-in for Facebook Audience Network's AudienceNetworkAds (the library is not served):
// initializing does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
