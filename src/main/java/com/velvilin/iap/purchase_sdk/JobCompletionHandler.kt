/*
 * A completion callback for a coroutine job that logs the failure's localized message (nothing if
 * that message is null) or a no-error note, then cancels the same job.
 */
package com.velvilin.iap.purchase_sdk

import android.util.Log
import kotlinx.coroutines.Job

internal class JobCompletionHandler(private val job: Job) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            val localizedMessage = cause.localizedMessage
            if (localizedMessage != null) {
                Log.d("PriceChangeActivity", localizedMessage)
            }
        } else {
            Log.d("PriceChangeActivity", "No error in the job")
        }
        job.cancel()
    }
}
