/*
 * Replaces the locally stored purchase history with the copy fetched from the network, as a
 * WorkManager background job. doWork fetches the remote history, clears the local store, saves the
 * fetched list, and then returns success or failure. The outcome is tracked in two locals, a
 * message string and a success flag, which are turned into the worker's output Data at the end.
 * The use cases come in through the constructor, and Factory marks the type that builds the
 * worker.
 */
package com.velvilin.iap.purchase_sdk.domain.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.velvilin.iap.purchase_sdk.R
import com.velvilin.iap.purchase_sdk.di.LocalPurchaseHistoryUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.domain.work.base.WorkerCreator
import com.velvilin.iap.purchase_sdk.model.BackendResultCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException

/**
 * The constructor takes the two use-case objects beyond Context and WorkerParameters, so
 * WorkManager's default reflection-based factory, which needs a two-argument constructor, cannot
 * build this worker.
 */
class PurchaseHistorySyncFromNetworkToLocalWorker constructor(
    private val appContext: Context,
    private val params: WorkerParameters,
    private val localPurchaseHistoryUseCases: LocalPurchaseHistoryUseCases,
    private val networkPurchasesUseCases: NetworkPurchasesUseCases
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): ListenableWorker.Result {
        // These defaults stay unchanged when the network call succeeds but returns null or empty
        // data, so that case ends as failure with an empty message.
        var message = ""
        var isSuccess = false
        try {
            // async is awaited at once, so the fetch runs sequentially and only switches to the IO
            // dispatcher. coroutineScope waits for that child before going on.
            coroutineScope {
                try {
                    // Get all purchases from the remote data source asynchronously
                    val networkPurchases = async(Dispatchers.IO) {
                        networkPurchasesUseCases.getAllPurchasesHistory(Unit)
                    }.await()
                    // Check if the remote purchases were retrieved successfully
                    if (networkPurchases is ResultModel.Success) {
                        // When the response is Success, the data is non-empty and the backend code
                        // matches Success, the local history is replaced. The delete result is not
                        // checked, so a failed save afterwards leaves the local history empty.
                        val purchases = networkPurchases.value
                        // Only sync if there are purchases
                        if (!purchases.data.isNullOrEmpty()) {
                            // Only sync when the backend reports success
                            if (purchases.result.code == BackendResultCode.Success.value) {
                                // remove old data
                                localPurchaseHistoryUseCases.deletePurchaseHistory(Unit)
                                // Save the purchases to the local data source
                                val localSaveResult =
                                    localPurchaseHistoryUseCases.savePurchaseHistory(purchases.data)
                                // Check if the local purchases were saved successfully
                                if (localSaveResult is ResultModel.Success) {
                                    message =
                                        appContext.getString(R.string.purchase_history_data_synced_to_database_successfully)
                                    isSuccess = true
                                } else if (localSaveResult is ResultModel.Error) {
                                    message = localSaveResult.error.localizedMessage
                                    isSuccess = false
                                }
                            } else {
                                // For example, backend code 3 with msg "busy" gives the localized
                                // code label, then ": 3, ", then the localized message label and
                                // ": busy".
                                message =
                                    appContext.getString(R.string.code) + ": " + purchases.result.code +
                                            ", " + appContext.getString(R.string.message) + ": " + purchases.result.msg
                                isSuccess = false
                            }
                        }
                    } else if (networkPurchases is ResultModel.Error) {
                        message = networkPurchases.error.localizedMessage
                        isSuccess = false
                    }
                } catch (e: Exception) {
                    message = e.localizedMessage
                    isSuccess = false
                }
            }
        } catch (e: HttpException) {
            return ListenableWorker.Result.retry()
        } catch (e: Throwable) {
        }
        // Apart from a retry, always reports the collected message
        val data = Data.Builder().putString("responseMessage", message).build()
        // Observers read the text under the key "responseMessage" from the work's output data.
        return if (isSuccess) ListenableWorker.Result.success(data) else ListenableWorker.Result.failure(data)
    }

    interface Factory : WorkerCreator
}
