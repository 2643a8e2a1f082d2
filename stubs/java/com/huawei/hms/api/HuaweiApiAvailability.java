// Stand-in for HUAWEI HMS Core's com.huawei.hms.api.HuaweiApiAvailability (not served): answers
// from the one setting GoogleApiAvailability.mobileServices.
package com.huawei.hms.api;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * A test setting decides this, while HMS Core checks the device itself.
     */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return GoogleApiAvailability.HMS.equals(GoogleApiAvailability.mobileServices)
                ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
