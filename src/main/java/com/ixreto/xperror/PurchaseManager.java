/*
 * Reads the user's purchases from the shared PurchaseClient and logs either the list or the error
 * at debug level; nothing is returned to the caller or stored.
 */
package com.ixreto.xperror;

import android.util.Log;

import com.velvilin.iap.purchase_sdk.PurchaseClient;
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener;
import com.velvilin.iap.purchase_sdk.model.GenericError;
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo;

import java.util.List;

/**
 * Asks the app's PurchaseClient (created by MainActivity) for the user's purchases and logs the
 * outcome.
 */
public class PurchaseManager {
    private static final String TAG = "PurchaseManager";

    /**
     * getInstance takes no arguments here, so it relies on an instance already created with the
     * application and key.
     */
    public static void checkPurchases() {
        PurchaseClient.getInstance().getPurchases(new ReceivedDataListener<List<PurchaseInfo>, GenericError>() {
            @Override
            public void onSucceeded(List<PurchaseInfo> data) {
                Log.d(TAG, "Purchases: " + data);
            }

            @Override
            public void onError(GenericError error) {
                Log.d(TAG, "Purchases could not be read: " + error);
            }
        });
    }
}
