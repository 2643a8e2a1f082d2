/*
 * A WorkManager coroutine worker that uploads locally stored temporary purchases to the network
 * and then removes the uploaded ones from local storage. It reads the stored list on the IO
 * dispatcher, keeps only entries that have a price, and sends them. It deletes exactly that sent
 * list only when the backend reports its success code. The outcome is gathered in two local
 * variables and returned as a "responseMessage" string in the output Data of a success or failure
 * result.
 */
package com.velvilin.iap.purchase_sdk.domain.work

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import com.velvilin.iap.purchase_sdk.R
import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.domain.work.base.WorkerCreator
import com.velvilin.iap.purchase_sdk.model.BackendResultCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import retrofit2.HttpException

class TempPurchasesSyncFromLocalToNetworkWorker(
    private val appContext: Context,
    private val params: WorkerParameters,
    private val localPurchasesTempUseCases: LocalPurchasesTempUseCases,
    private val networkPurchasesUseCases: NetworkPurchasesUseCases
) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {

        // Starts false so that any path that never sets it, including the outer Throwable handler,
        // ends in failure.
        var isSuccess = false
        var responseMessage = ""

        try {
            coroutineScope {
                try {
                    val getLocallyStoredPurchaseData =
                        async(Dispatchers.IO) { localPurchasesTempUseCases.getPurchases(Unit) }

                    when (val result = getLocallyStoredPurchaseData.await()) {

                        is ResultModel.Success -> {
                            val data = result.value

                            // An empty store counts as success, with nothing sent and nothing
                            // deleted.
                            if (data.isEmpty()) {
                                isSuccess = true
                                responseMessage =
                                    appContext.getString(R.string.there_is_no_temp_purchase_data_synced_to_network)
                                return@coroutineScope
                            }

                            // Entries with a null price are neither sent nor deleted, so they stay
                            // stored. For example, with three stored purchases of which one has no
                            // price, two are sent, those two are deleted on success, and one
                            // remains.
                            val pricedPurchases: List<PurchaseInfo> = data.filter { it.price != null }

                            val sendPurchaseInvocation =
                                networkPurchasesUseCases.sendPurchases(pricedPurchases)

                            when (sendPurchaseInvocation) {
                                is ResultModel.Success -> {
                                    val resultDataModel = sendPurchaseInvocation.value

                                    resultDataModel.data.let { responseData ->
                                        val resultInfo = resultDataModel.result

                                        // A delivered response still fails unless its result code
                                        // equals BackendResultCode.Success.value.
                                        isSuccess =
                                            resultInfo.code == BackendResultCode.Success.value
                                        if (isSuccess) {
                                            responseMessage =
                                                appContext.getString(R.string.temp_purchase_data_synced_to_network_successfully)

                                            // Deletion runs only after the success check, so a
                                            // failed send keeps the local data for a later run.
                                            // Only the filtered list is passed, matching what the
                                            // backend accepted.
                                            localPurchasesTempUseCases.deletePurchases(
                                                pricedPurchases
                                            )
                                            return@coroutineScope
                                        }

                                        // Joins the localized labels for code and message with the
                                        // backend's code and msg values.
                                        responseMessage =
                                            appContext.getString(R.string.code) + ": ${resultInfo.code}" + ", " + appContext.getString(
                                                R.string.message
                                            ) + ": ${resultInfo.msg}"

                                        return@coroutineScope
                                    }

                                }

                                is ResultModel.Error -> {
                                    isSuccess = false

                                    responseMessage =
                                        sendPurchaseInvocation.error.localizedMessage
                                }
                            }
                        }

                        is ResultModel.Error -> {
                            isSuccess = false

                            responseMessage = result.error.localizedMessage
                        }
                    }
                } catch (e: Exception) {
                    isSuccess = false

                    // Failures thrown inside the block end as a failure result carrying the
                    // exception's message.
                    responseMessage = e.localizedMessage
                }
            }
        } catch (httpException: HttpException) {
            // An HttpException that reaches this level asks WorkManager to retry and produces no
            // output Data.
            return Result.retry()
        } catch (e: Throwable) {
            // the message and state collected so far are reported below
        }

        // Holds the last message assigned, or the initial empty string if no branch set one.
        val data = Data.Builder()
            .putString("responseMessage", responseMessage)
            .build()


        return if (isSuccess) Result.success(data) else Result.failure(data)
    }


    interface Factory : WorkerCreator

}
