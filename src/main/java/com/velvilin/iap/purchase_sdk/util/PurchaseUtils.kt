/*
 * Turns store purchase data into the SDK's PurchaseInfo records and adds helpers for platform
 * detection, price text and anonymous-id checks. resolvePlatformServiceType reads and writes its
 * choice through UserPreferences, so its first result sticks for later calls. Both converters fill
 * PurchaseInfo by position. Google values come from a Play Billing Purchase plus price strings the
 * caller supplies. Huawei values are parsed from a JSON object whose absent keys fall back to
 * defaults.
 */
package com.velvilin.iap.purchase_sdk.util

import android.content.Context
import android.text.TextUtils
import com.android.billingclient.api.Purchase
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.domain.model.PlatformType
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.toUspServiceType
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.roundToInt

object PurchaseUtils {

// A cached value is used first; otherwise GMS wins over HMS when both are available.
fun resolvePlatformServiceType(application: Context, sharedPreference: UserPreferences): PlatformServiceType {
    // Any stored non-empty value other than the exact text GMS returns HMS, and that includes a
    // stored UNSUPPORTED.
    if (!TextUtils.isEmpty(sharedPreference.getString("KEY_PLATFORM_SERVICE_TYPE"))){
        return if(sharedPreference.getString("KEY_PLATFORM_SERVICE_TYPE") == PlatformServiceType.GMS.name){
            PlatformServiceType.GMS
        }else{
            PlatformServiceType.HMS
        }
    }
    // Starts as UNSUPPORTED and stays so only when neither resolver reports its service.
    var serviceType = PlatformServiceType.UNSUPPORTED
    if (PlatformServiceResolver.resolveHuaweiServiceType(application) == PlatformServiceType.HMS) {
        serviceType = PlatformServiceType.HMS
    }
    if (PlatformServiceResolver.resolveGmsServiceType(application) == PlatformServiceType.GMS) {
        serviceType = PlatformServiceType.GMS
    }
    // Persisting the result, UNSUPPORTED included, makes later calls return from the cache without
    // querying either resolver.
    sharedPreference.saveString("KEY_PLATFORM_SERVICE_TYPE",serviceType.name)
    return serviceType
}

fun toPriceString(price: Long): String {
    // Divides by 10000 and rounds to the nearest whole number: 129900 gives 12.99 and then 13, and
    // 25000 gives 2.5, which roundToInt rounds up to 3.
    return (price.toDouble() / 10000.0).roundToInt().toString()
}

fun isAnonymousUser(userId: String): Boolean {
    // The whole string must be the literal "USPAnonymousID" followed by exactly 32 lowercase hex
    // digits, as the client generates; uppercase hex does not match.
    return userId.matches(Regex("^USPAnonymousID([a-f0-9]{32})$"))
}

fun googlePurchaseToPurchaseInfo(
    purchase: Purchase, userId: String, productType: ProductType, country: String, currency: String, price: String?, introductoryPrice: String?
): PurchaseInfo = purchase.run {
    // Only the first product id in skus is kept, the app id is an empty string, and the trailing
    // fields after the introductory price are null.
    PurchaseInfo(
        purchaseToken,
        userId,
        "",
        skus[0],
        orderId,
        purchaseTime.toString(),
        purchaseState,
        isAutoRenewing,
        developerPayload,
        PlatformType.Google.name,
        false,
        0,
        productType.toUspServiceType(),
        productType,
        country,
        currency,
        price,
        null,
        null,
        null,
        introductoryPrice,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )
}

@Throws(JSONException::class)
fun huaweiPurchaseToPurchaseInfo(
    json: JSONObject,
    userId: String,
    productType: ProductType
): PurchaseInfo = json.run {
    // Each absent key falls back to an empty string, 0L, false or null, while a present key whose
    // value cannot be read as the requested type throws JSONException.
    val productId = if (has("productId")) getString("productId") else ""
    val orderId = if (has("orderId")) getString("orderId") else ""
    val purchaseTime = if (has("purchaseTime")) getLong("purchaseTime") else 0L
    // The value is discarded, so the only effect is a JSONException when purchaseState is not an
    // int; trialFlag below behaves the same way.
    if (has("purchaseState")) {
        getInt("purchaseState")
    }
    val purchaseToken = if (has("purchaseToken")) getString("purchaseToken") else ""
    val autoRenewing = if (has("autoRenewing")) getBoolean("autoRenewing") else false
    val developerPayload = if (has("developerPayload")) getString("developerPayload") else ""
    val currency = if (has("currency")) getString("currency") else ""
    val country = if (has("country")) getString("country") else ""
    val price: Long? = if (has("price")) getLong("price") else null
    val expirationDate = if (has("expirationDate")) getString("expirationDate") else null
    val lastOrderId = if (has("lastOrderId")) getString("lastOrderId") else null
    if (has("trialFlag")) {
        getInt("trialFlag")
    }
    // Renewal price and grace expiration are read as longs and passed on as decimal strings.
    val renewPrice = if (has("renewPrice")) getLong("renewPrice").toString() else null
    val graceExpirationTime = if (has("graceExpirationTime")) getLong("graceExpirationTime").toString() else null
    // Purchase state is fixed at 1 whatever the JSON holds, and price fills both the regular and
    // the introductory price positions.
    PurchaseInfo(
        purchaseToken,
        userId,
        "USPAPPID",
        productId,
        orderId,
        purchaseTime.toString(),
        1,
        autoRenewing,
        developerPayload,
        PlatformType.Huawei.name,
        false,
        0,
        productType.toUspServiceType(),
        productType,
        country,
        currency,
        price.toString(),
        expirationDate,
        lastOrderId,
        null,
        price?.toString(),
        renewPrice,
        graceExpirationTime,
        null,
        null,
        null,
        null,
        null
    )
}
}
