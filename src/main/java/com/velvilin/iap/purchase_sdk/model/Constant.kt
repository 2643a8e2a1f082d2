/*
 * Holds one shared integer request code, exposed to Java as ConstantKt.
 */
@file:JvmName("ConstantKt")

package com.velvilin.iap.purchase_sdk.model

internal const val REQ_CODE_BUY: Int = 9843
