package com.velvilin.iap.purchase_sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Holds one country's currency and price string, parcelable for passing in Bundles and Intents.
 */
@Parcelize
data class PriceInfo(
    val country: String,
    val currency: String,
    var price: String
) : Parcelable
