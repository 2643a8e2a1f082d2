package com.huawei.hms.iap;

import java.util.ArrayList;
import java.util.List;

/** Test-side switches of the HUAWEI IAP stand-in (IapClient). */
public final class HuaweiStore {
    private HuaweiStore() {
    }

    /** Nothing held, unpaid. */
    public static void reset() {
        IapClient.held.clear();
        IapClient.paid = false;
    }

    /** Purchase screens complete as bought from now on. */
    public static void pay() {
        IapClient.paid = true;
    }

    /** The held purchases' data (JSON). */
    public static List<String> held() {
        return new ArrayList<>(IapClient.held);
    }
}
