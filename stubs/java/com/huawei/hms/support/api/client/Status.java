// Stand-in for HUAWEI HMS Core's com.huawei.hms.support.api.client.Status (not served): a status
// code and whether a resolution (a store screen) comes with it.
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.IntentSender;

public class Status {
    private final int statusCode;
    private final boolean resolution;

    public Status(int statusCode) {
        this(statusCode, false);
    }

    public Status(int statusCode, boolean resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    public boolean hasResolution() {
        return resolution;
    }

    /** There is no store screen on this device, so nothing starts and no result comes back. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
