// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability: answers
// from one setting saying which mobile services the device has. The Huawei stand-in
// (com.huawei.hms.api.HuaweiApiAvailability) reads the same setting.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    public static final String GMS = "GMS";
    public static final String HMS = "HMS";
    public static final String NONE = "NONE";

    /** Which mobile services the device has: GMS (Google's, the default), HMS or NONE. */
    public static String mobileServices = GMS;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return GMS.equals(mobileServices) ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
