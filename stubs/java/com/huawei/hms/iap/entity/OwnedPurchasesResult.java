// Stand-in for HUAWEI IAP's com.huawei.hms.iap.entity.OwnedPurchasesResult (not served): a return
// code and the owned purchases as JSON strings.
package com.huawei.hms.iap.entity;

import java.util.List;

public class OwnedPurchasesResult {
    private final int returnCode;
    private final List<String> inAppPurchaseDataList;

    public OwnedPurchasesResult(int returnCode, List<String> inAppPurchaseDataList) {
        this.returnCode = returnCode;
        this.inAppPurchaseDataList = inAppPurchaseDataList;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }
}
