package com.velvilin.iap.purchase_sdk.domain.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.velvilin.iap.purchase_sdk.R
import com.velvilin.iap.purchase_sdk.di.LocalProductsUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkProductsUseCases
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.domain.work.base.WorkerCreator
import com.velvilin.iap.purchase_sdk.model.BackendResultCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException

/**
 * Worker that fetches products from the network, filters them and replaces the local products with
 * the result, reporting the outcome through its output data.
 */
class ProductsSyncFromNetworkToLocalWorker(
    private val appContext: Context,
    private val params: WorkerParameters,
    private val localProductsUseCases: LocalProductsUseCases,
    private val networkProductsUseCases: NetworkProductsUseCases
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        var success = false
        var responseMessage = ""
        try {
            coroutineScope {
                try {
                    // The request runs on the IO dispatcher and is awaited right away, so the
                    // steps below see its finished result.
                    val asyncNetworkProductsRequest = async(Dispatchers.IO) {
                        networkProductsUseCases.getProducts(Unit)
                    }
                    //1- getting data from backend using network request
                    when (val result = asyncNetworkProductsRequest.await()) {
                        is ResultModel.Success -> {
                            val resultData = result.value
                            // Empty or null backend data ends the sync as a failure with an empty
                            // responseMessage, before anything local is deleted.
                            if (resultData.data.isNullOrEmpty()) {
                                // This leaves only the coroutineScope block; the lines after the
                                // try still build the result.
                                return@coroutineScope
                            }
                            //2- checking if backend response code is successful
                            if (resultData.result.code == BackendResultCode.Success.value) {
                                //3- filtering data from backend
                                when (val resultModel =
                                    networkProductsUseCases.filterProducts(resultData.data)) {
                                    is ResultModel.Success -> {
                                        // An empty filtered list ends the sync as a failure with
                                        // this message, leaving the local products as they are.
                                        if (resultModel.value.isNullOrEmpty()) {
                                            responseMessage =
                                                appContext.getString(R.string.there_is_no_product_data_to_sync_database)
                                            return@coroutineScope
                                        }
                                        // Backend products carry no price or originalPrice (both
                                        // @Transient) until the store prices them, and the table
                                        // needs both: they take the default price, as
                                        // HuaweiPurchaseManager does for a product the store gives
                                        // no price.
                                        resultModel.value.forEach {
                                            it.originalPrice = it.defaultPrice
                                            it.price = it.defaultPrice.price
                                        }
                                        //deleting products from local database
                                        localProductsUseCases.deleteProducts(
                                            Unit
                                        )
                                        //4- saving data into local database
                                        when (val saveLocalProductsResult = localProductsUseCases.saveLocalProductsUseCase(
                                            resultModel.value
                                        )) {
                                            is ResultModel.Success -> {
                                                // This is the only place success becomes true; every
                                                // other path reports failure.
                                                success = true
                                                responseMessage =
                                                    appContext.getString(R.string.product_data_synced_to_database_successfully)
                                            }
                                            is ResultModel.Error -> {
                                                responseMessage =
                                                    saveLocalProductsResult.error.localizedMessage
                                                success = false
                                            }
                                        }
                                    }
                                    is ResultModel.Error -> {
                                        responseMessage =
                                            resultModel.error.localizedMessage
                                        success = false
                                    }
                                }
                            } else {
                                // Any backend code other than Success leaves local products
                                // untouched and reports the code and msg.
                                responseMessage =
                                    "${appContext.getString(R.string.code)}: ${resultData.result.code}, ${appContext.getString(R.string.message)}: ${resultData.result.msg}"
                            }
                        }
                        is ResultModel.Error -> {
                            success = false
                            responseMessage = result.error.localizedMessage
                        }
                    }
                } catch (e: Exception) {
                    success = false
                    responseMessage = e.localizedMessage
                }
            }
        } catch (e: HttpException) {
            return Result.retry()
        } catch (e: Throwable) {
        }
        //5- inform caller about operation results
        val outputData = Data.Builder().putString("responseMessage", responseMessage).build()
        // Apart from a retry, the outcome depends only on success, and responseMessage is always
        // attached under the key "responseMessage".
        return if (success) {
            Result.success(outputData)
        } else {
            Result.failure(outputData)
        }
    }

    interface Factory : WorkerCreator
}
