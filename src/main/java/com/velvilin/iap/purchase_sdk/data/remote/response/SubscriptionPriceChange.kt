/*
 * Describes a subscription price change (when it happens, the new prices, a description and three
 * flags) and writes it to a Parcel by hand. The order in writeToParcel and in
 * Creator.createFromParcel must match field for field, and CREATOR exposes the Creator to Android.
 */
package com.velvilin.iap.purchase_sdk.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.velvilin.iap.purchase_sdk.model.PriceInfo
import kotlinx.parcelize.parcelableCreator

data class SubscriptionPriceChange(
    val priceChangeTime: Long,
    val newPrice: List<PriceInfo>,
    val priceChangeDesc: String,
    var priceChangeState: Boolean,
    var notifyState: Boolean,
    var enableNotify: Boolean
) : Parcelable {

    /**
     * The write order is the time, the price count, each PriceInfo, the description, then the
     * three booleans as 1 or 0; two prices give long, 2, price, price, string, int, int, int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(priceChangeTime)
        // size followed by each price, without null markers
        parcel.writeInt(newPrice.size)
        for (info in newPrice) {
            info.writeToParcel(parcel, 0)
        }
        parcel.writeString(priceChangeDesc)
        parcel.writeInt(if (priceChangeState) 1 else 0)
        parcel.writeInt(if (notifyState) 1 else 0)
        parcel.writeInt(if (enableNotify) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubscriptionPriceChange> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPriceChange {
            val priceChangeTime = parcel.readLong()
            // The count sets how many PriceInfo entries the loop reads through that class's own
            // creator, which keeps the fields after the list aligned.
            var size = parcel.readInt()
            val newPrice = ArrayList<PriceInfo>(size)
            while (size != 0) {
                newPrice.add(parcelableCreator<PriceInfo>().createFromParcel(parcel))
                size--
            }
            // A null description in the parcel throws here.
            val priceChangeDesc = parcel.readString()!!
            val priceChangeState = parcel.readInt() != 0
            val notifyState = parcel.readInt() != 0
            val enableNotify = parcel.readInt() != 0
            return SubscriptionPriceChange(
                priceChangeTime, newPrice, priceChangeDesc,
                priceChangeState, notifyState, enableNotify
            )
        }

        override fun newArray(size: Int): Array<SubscriptionPriceChange?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPriceChange> = Creator()
    }
}
