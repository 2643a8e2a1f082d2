/*
 * Holds one purchase record (token, user, product, order, status, pricing and subscription renewal
 * details) and moves it across Android Parcel boundaries. writeToParcel flattens the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so the two must
 * always change together. Nullable numbers, the nullable boolean and the nested price change are
 * each preceded by an int presence flag. Identity rests on the purchase token alone: equals and
 * hashCode ignore every other field.
 */
package com.velvilin.iap.purchase_sdk.model

import android.os.Parcel
import android.os.Parcelable
import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange

/**
 * purchase info
 * @property purchaseToken String
 * @property userId String
 * @property uspAppId String
 * @property productId String
 * @property orderId String
 * @property purchaseTime String
 * @property purchaseStatus Int
 * @property autoRenew Boolean
 * @property developerPayload String?
 * @property platform String
 * @property sandbox Boolean
 * @property consumed Int
 * @property purchaseType String
 * @property productType ProductType
 */
data class PurchaseInfo(
    val purchaseToken: String,
    var userId: String,
    internal val uspAppId: String,
    val productId: String,
    val orderId: String,
    val purchaseTime: String,
    val purchaseStatus: Int,
    val autoRenew: Boolean,
    val developerPayload: String?,
    val platform: String,
    val sandbox: Boolean,
    val consumed: Int,
    internal val purchaseType: String,
    @Transient
    var productType: ProductType,
    internal var country: String?,
    internal var currency: String?,
    internal var price: String?,
    val expireTime: String?,
    val lastOrderId: String?,
    val inTrialPeriod: Boolean?,
    internal var introductoryPrice: String?,
    val renewPrice: String?,
    val graceExpireTime: String?,
    val renewTime: Int?,
    val discountRenewTime: Int?,
    internal var priceChange: SubscriptionPriceChange?,
    val subGroupId: String?,
    internal var linkedPurchasedToken: String?,
) : Parcelable {
    /**
     * Two records are equal when their purchase tokens match, whatever their other fields hold, so
     * sets and maps keep one entry per token; any argument that is not a PurchaseInfo yields null
     * on the right and never equals the non-null token.
     */
    override fun equals(other: Any?): Boolean {
        return purchaseToken == (other as? PurchaseInfo)?.purchaseToken
    }

    /**
     * Hashes only the token so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return purchaseToken.hashCode()
    }

    override fun toString(): String {
        return "PurchaseInfo(purchaseToken=$purchaseToken, userId=$userId, uspAppId=$uspAppId, productId=$productId, orderId=$orderId, purchaseTime=$purchaseTime, purchaseStatus=$purchaseStatus, autoRenew=$autoRenew, developerPayload=$developerPayload, platform=$platform, sandbox=$sandbox, consumed=$consumed, purchaseType=$purchaseType, productType=$productType, country=$country, currency=$currency, price=$price, expireTime=$expireTime, lastOrderId=$lastOrderId, inTrialPeriod=$inTrialPeriod, introductoryPrice=$introductoryPrice, renewPrice=$renewPrice, graceExpireTime=$graceExpireTime, renewTime=$renewTime, discountRenewTime=$discountRenewTime, priceChange=$priceChange, subGroupId=$subGroupId, linkedPurchasedToken=$linkedPurchasedToken)"
    }

    /**
     * create parcelable
     * @JvmField annotation makes CREATOR becomes static
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseInfo> {
            // Reads fields in the same order writeToParcel wrote them; reordering or adding a
            // field on one side shifts every later read. Required strings use !!, so a null at
            // those positions throws NullPointerException, and ProductType.valueOf throws
            // IllegalArgumentException for a name that matches no constant.
            override fun createFromParcel(input: Parcel): PurchaseInfo {
                return PurchaseInfo(
                    purchaseToken = input.readString()!!,
                    userId = input.readString()!!,
                    uspAppId = input.readString()!!,
                    productId = input.readString()!!,
                    orderId = input.readString()!!,
                    purchaseTime = input.readString()!!,
                    purchaseStatus = input.readInt(),
                    autoRenew = input.readInt() != 0,
                    developerPayload = input.readString(),
                    platform = input.readString()!!,
                    sandbox = input.readInt() != 0,
                    consumed = input.readInt(),
                    purchaseType = input.readString()!!,
                    productType = ProductType.valueOf(input.readString()!!),
                    country = input.readString(),
                    currency = input.readString(),
                    price = input.readString(),
                    expireTime = input.readString(),
                    lastOrderId = input.readString(),
                    inTrialPeriod = if (input.readInt() != 0) {
                        // The int read in the condition is a presence flag; only when it is
                        // nonzero does a second int hold the value, so 1 then 0 reads as false and
                        // a lone 0 reads as null.
                        input.readInt() != 0
                    } else {
                        null
                    },
                    introductoryPrice = input.readString(),
                    renewPrice = input.readString(),
                    graceExpireTime = input.readString(),
                    renewTime = if (input.readInt() != 0) {
                        // Same flag scheme: a stream of 1, 30 yields 30, while a lone 0 yields
                        // null and consumes no value int.
                        input.readInt()
                    } else {
                        null
                    },
                    discountRenewTime = if (input.readInt() != 0) {
                        input.readInt()
                    } else {
                        null
                    },
                    priceChange = if (input.readInt() != 0) {
                        // The nested price change is read in place from the same parcel, so its
                        // own field layout sits between this flag and subGroupId.
                        SubscriptionPriceChange.CREATOR.createFromParcel(input)
                    } else {
                        null
                    },
                    subGroupId = input.readString(),
                    linkedPurchasedToken = input.readString()
                )
            }

            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            override fun newArray(size: Int): Array<PurchaseInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order below is the wire format that createFromParcel mirrors field by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(purchaseToken)
            writeString(userId)
            writeString(uspAppId)
            writeString(productId)
            writeString(orderId)
            writeString(purchaseTime)
            writeInt(purchaseStatus)
            // Booleans go out as ints, 1 for true and 0 for false; the reader treats any nonzero
            // int as true.
            writeInt(if (autoRenew) 1 else 0)
            writeString(developerPayload)
            writeString(platform)
            writeInt(if (sandbox) 1 else 0)
            writeInt(consumed)
            writeString(purchaseType)
            // The enum travels by its name, so renaming a ProductType constant breaks reading
            // parcels that hold the old name; it is written even though the property is
            // @Transient, which only affects serializers honouring that modifier.
            writeString(productType.name)
            writeString(country)
            writeString(currency)
            writeString(price)
            writeString(expireTime)
            writeString(lastOrderId)
            // Presence flag first, then the value only when non-null, matching the inTrialPeriod
            // read.
            if (inTrialPeriod != null) {
                writeInt(1)
                writeInt(if (inTrialPeriod) 1 else 0)
            } else {
                writeInt(0)
            }
            writeString(introductoryPrice)
            writeString(renewPrice)
            writeString(graceExpireTime)
            if (renewTime != null) {
                writeInt(1)
                writeInt(renewTime)
            } else {
                writeInt(0)
            }
            if (discountRenewTime != null) {
                writeInt(1)
                writeInt(discountRenewTime)
            } else {
                writeInt(0)
            }
            // The ?. is needed because priceChange is a var property, which Kotlin will not
            // smart-cast after the null check.
            if (priceChange != null) {
                writeInt(1)
                priceChange?.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
            // writeString accepts null here, and the reader gets that null back through
            // readString.
            writeString(subGroupId)
            writeString(linkedPurchasedToken)
        }
    }
}
