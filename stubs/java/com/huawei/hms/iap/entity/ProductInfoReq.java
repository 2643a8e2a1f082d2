// Stand-in for HUAWEI IAP's com.huawei.hms.iap.entity.ProductInfoReq (not served).
package com.huawei.hms.iap.entity;

import java.util.List;

/**
 * Plain holder of product IDs and price type.
 */
public class ProductInfoReq {
    private List<String> productIds;
    private int priceType;

    public List<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
