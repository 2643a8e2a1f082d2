/*
 * Clears every stored product through the repository; the inherited invoke runs this on the given
 * dispatcher and turns any thrown exception into an error result.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ClearAllUseCase(
    private val repository: ProductRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, Unit>(coroutineDispatcher) {

    override suspend fun doWork(parameter: Unit) {
        repository.clearProducts()
    }
}
