/*
 * Launches the purchase screen once HMS has created a purchase intent. In sandbox mode it opens
 * SandboxPurchaserActivity with the product id, product type and HMS platform name as extras.
 * Otherwise it starts the HMS resolution, so the outcome returns to the activity under
 * REQ_CODE_BUY. It reports nothing to a listener, and problems are only logged.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.util.Log
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.velvilin.iap.purchase_sdk.SandboxPurchaserActivity
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.domain.model.SandboxKeys
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.REQ_CODE_BUY

internal class PurchaseIntentSuccessListener(
    private val isSandbox: Boolean,
    private val activity: Activity,
    private val productId: String,
    private val productType: ProductType
) : OnSuccessListener<PurchaseIntentResult> {

    override fun onSuccess(success: PurchaseIntentResult?) {
        // A null result or a null status ends here with no log and no callback.
        success?.let {
            val status = it.status
            if (status !== null) {
                if (status.hasResolution()) {
                    try {
                        if (isSandbox) {
                            activity.startActivity(Intent(
                                activity, SandboxPurchaserActivity::class.java
                            ).putExtra(SandboxKeys.PRODUCTID.name, productId)
                                .putExtra(SandboxKeys.PRODUCTTYPE.name, productType)
                                .putExtra(SandboxKeys.PLATFORM.name, PlatformServiceType.HMS.name)
                            )
                        } else {
                            // The purchase outcome is delivered to the activity's onActivityResult
                            // with this request code.
                            status.startResolutionForResult(activity, REQ_CODE_BUY)
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        // A failed launch is logged only when the exception carries a message.
                        e.message?.let {
                            Log.e("GenericError", it)
                        }
                    }
                    return
                }
                // Reached only when the status has no resolution, since the branch above returns.
                Log.e("GenericError", "intent is null")
            }
        }
    }
}
