/*
 * Checks whether Huawei or Google mobile services can be used on the device and reports HMS, GMS
 * or UNSUPPORTED. A null context always gives UNSUPPORTED. Missing, disabled and invalid services
 * give UNSUPPORTED, while a service that only needs a version update still counts as available.
 */
package com.velvilin.iap.purchase_sdk.util

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType

object PlatformServiceResolver {

    @JvmStatic
    fun resolveHuaweiServiceType(context: Context?): PlatformServiceType {
        // The let block returns from the function directly, so the elvis branch runs only when the
        // context is null.
        context?.let {
            return when (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(it)) {
                ConnectionResult.SUCCESS -> PlatformServiceType.HMS
                ConnectionResult.SERVICE_MISSING -> PlatformServiceType.UNSUPPORTED
                ConnectionResult.SERVICE_DISABLED -> PlatformServiceType.UNSUPPORTED
                ConnectionResult.SERVICE_INVALID -> PlatformServiceType.UNSUPPORTED
                // An outdated HMS install still yields HMS rather than UNSUPPORTED, and no prompt
                // is shown, unlike the Google path.
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> PlatformServiceType.HMS
                else -> PlatformServiceType.UNSUPPORTED
            }
        } ?: return PlatformServiceType.UNSUPPORTED
    }

    @JvmStatic
    @SuppressLint("SwitchIntDef")
    fun resolveGmsServiceType(context: Context?): PlatformServiceType {
        context?.let {
            return when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it)) {
                ConnectionResult.SUCCESS -> PlatformServiceType.GMS
                ConnectionResult.SERVICE_MISSING -> PlatformServiceType.UNSUPPORTED
                ConnectionResult.SERVICE_DISABLED -> PlatformServiceType.UNSUPPORTED
                ConnectionResult.SERVICE_INVALID -> PlatformServiceType.UNSUPPORTED
                // Shows a long toast and still reports GMS. Because Toast needs a Looper thread,
                // this path should be called from the main thread.
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> {
                    Toast.makeText(it, "Please update Google Play Services", Toast.LENGTH_LONG).show()
                    PlatformServiceType.GMS
                }
                else -> PlatformServiceType.UNSUPPORTED
            }
        } ?: return PlatformServiceType.UNSUPPORTED
    }
}
