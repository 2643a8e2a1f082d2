// Stand-in for HUAWEI IAP's com.huawei.hms.iap.Iap (not served).
package com.huawei.hms.iap;

import android.content.Context;

public class Iap {
    public static IapClient getIapClient(Context context) {
        return new IapClient(context);
    }
}
