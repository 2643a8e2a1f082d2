/*
 * Creates WorkManager workers from an injected map of worker classes to WorkerCreator providers:
 * it looks up an entry for the requested class name, gets a creator from that entry's Provider,
 * and has it build the worker.
 */
package com.velvilin.iap.purchase_sdk.domain.work.base

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

class DelegatingWorkerFactory @Inject constructor(private val workerProviders: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<WorkerCreator>>): WorkerFactory() {
    // Uses the first registered creator whose worker class fits the requested class name.
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        val entry = workerProviders.entries.firstOrNull {
            // Matches when the registered key is the requested class or a subclass of it, so map
            // iteration order decides between several matches.
            Class.forName(workerClassName).isAssignableFrom(it.key)
        } ?: return null
        return entry.value.get().create(appContext, workerParameters)
    }

}
