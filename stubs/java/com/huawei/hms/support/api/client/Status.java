// Stand-in for HUAWEI HMS Core's com.huawei.hms.support.api.client.Status (not served): a status
// code and whether a resolution (a store screen) comes with it.
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.Intent;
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

    /**
     * Opens the store's screen for a result. There is no such screen here: the intent only records
     * that the screen was asked for, and the app hands the result back itself.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent("com.huawei.hms.iap.PURCHASE"), requestCode);
    }
}
