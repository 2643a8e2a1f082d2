/*
 * Builds one kind of ListenableWorker from a context and parameters, for the delegating worker
 * factory.
 */
package com.velvilin.iap.purchase_sdk.domain.work.base

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface WorkerCreator {
    fun create(
        context: Context,
        params: WorkerParameters
    ): ListenableWorker
}
