/*
 * Runs as a WorkManager coroutine job that fetches the current purchases over the network. When
 * the backend reports its Success code with a non-empty list, the job replaces the stored local
 * purchases with that list. Each branch sets a message and a success flag, and after the scope
 * ends these become a responseMessage output on a success or failure result. An HttpException
 * reaching the outer catch asks WorkManager to retry.
 */
package com.velvilin.iap.purchase_sdk.domain.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.velvilin.iap.purchase_sdk.R
import com.velvilin.iap.purchase_sdk.di.LocalPurchasesUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.domain.work.base.WorkerCreator
import com.velvilin.iap.purchase_sdk.model.BackendResultCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException

internal class CurrentPurchasesSyncFromNetworkToLocalWorker(
    private val appContext: Context,
    private val params: WorkerParameters,
    private val localPurchasesUseCases: LocalPurchasesUseCases,
    private val networkPurchasesUseCases: NetworkPurchasesUseCases
) : CoroutineWorker(appContext, params) {

    interface Factory : WorkerCreator

    override suspend fun doWork(): Result {

        // These defaults stand when no branch assigns them, which means an empty message and a
        // failure result.
        var respMsg = ""
        var isSuccessRet = false

        try {
            coroutineScope {

                try {

                    // The network call runs on Dispatchers.IO and is awaited at once, so nothing
                    // else overlaps with it.
                    val networkResult =
                        async(Dispatchers.IO) { networkPurchasesUseCases.getCurrentPurchases(Unit) }

                    when (val networkPurchasesResult = networkResult.await()) {
                        is ResultModel.Success -> {

                            val currentResp = networkPurchasesResult.value

                            // A null or empty list leaves both variables untouched, so the job
                            // ends as a failure with an empty message.
                            currentResp.data?.let { purchases ->
                                if (purchases.isNotEmpty()) {
                                    // Only the backend's Success code leads to saving, and any
                                    // other code becomes a failure message.
                                    when (currentResp.result.code) {
                                        BackendResultCode.Success.value -> {
                                            // Replace the local purchases with the ones from the server
                                            localPurchasesUseCases.deletePurchases(Unit)
                                            // The save runs after the delete, so on success the
                                            // stored set matches the server list exactly. Only the
                                            // save's result decides the outcome.
                                            val saveLocalPurchasesResult =
                                                localPurchasesUseCases.savePurchasesToLocal(
                                                    purchases
                                                )
                                            when (saveLocalPurchasesResult) {
                                                is ResultModel.Success -> {
                                                    respMsg =
                                                        appContext.getString(R.string.purchase_data_synced_to_database_successfully)
                                                    isSuccessRet = true
                                                }
                                                is ResultModel.Error -> {
                                                    respMsg =
                                                        saveLocalPurchasesResult.error.localizedMessage
                                                    isSuccessRet = false
                                                }
                                            }
                                        }
                                        else -> {
                                            // For example, code 500 with msg "x" yields "<code
                                            // label>: 500, <message label>: x", where the labels
                                            // come from string resources.
                                            respMsg =
                                                "${appContext.getString(R.string.code)}: ${currentResp.result.code}, ${
                                                    appContext.getString(
                                                        R.string.message
                                                    )
                                                }: ${currentResp.result.msg}"
                                            isSuccessRet = false
                                        }
                                    }
                                }
                            }
                        }
                        is ResultModel.Error -> {
                            respMsg = networkPurchasesResult.error.localizedMessage
                            isSuccessRet = false
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions thrown by await or by the local calls land here, keeping their
                    // message and marking the job as failed.
                    respMsg = e.localizedMessage
                    isSuccessRet = false
                }
            }
        } catch (e: HttpException) {
            // Any other Throwable is swallowed below, and the result is then built from whatever
            // the variables already hold.
            return Result.retry()
        } catch (e: Throwable) {
        }
        // Both outcomes carry the message under the key responseMessage for whoever observes the
        // work's output.
        val dataToSend = Data.Builder()
            .putString("responseMessage", respMsg)
            .build()
        return if (isSuccessRet) {
            Result.success(dataToSend)
        } else {
            Result.failure(dataToSend)
        }
    }
}
