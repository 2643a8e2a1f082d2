// Stand-in for HUAWEI IAP's com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult (not served);
// the SDK reads none of its members.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
