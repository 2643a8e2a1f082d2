// Stand-in for HUAWEI IAP's com.huawei.hms.iap.entity.ProductInfo (not served): a product's store
// data, prices in micros.
package com.huawei.hms.iap.entity;

/**
 * Holds only eight fields, while HUAWEI IAP's ProductInfo also carries the product name,
 * description and price type.
 */
public class ProductInfo {
    private final String productId;
    private final String currency;
    private final String price;
    private final long microsPrice;
    private final String subSpecialPrice;
    private final long subSpecialPriceMicros;
    private final String subSpecialPeriod;
    private final String subFreeTrialPeriod;

    public ProductInfo(String productId, String currency, String price, long microsPrice,
                       String subSpecialPrice, long subSpecialPriceMicros, String subSpecialPeriod,
                       String subFreeTrialPeriod) {
        this.productId = productId;
        this.currency = currency;
        this.price = price;
        this.microsPrice = microsPrice;
        this.subSpecialPrice = subSpecialPrice;
        this.subSpecialPriceMicros = subSpecialPriceMicros;
        this.subSpecialPeriod = subSpecialPeriod;
        this.subFreeTrialPeriod = subFreeTrialPeriod;
    }

    public String getProductId() {
        return productId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public long getMicrosPrice() {
        return microsPrice;
    }

    public String getSubSpecialPrice() {
        return subSpecialPrice;
    }

    public long getSubSpecialPriceMicros() {
        return subSpecialPriceMicros;
    }

    public String getSubSpecialPeriod() {
        return subSpecialPeriod;
    }

    public String getSubFreeTrialPeriod() {
        return subFreeTrialPeriod;
    }
}
