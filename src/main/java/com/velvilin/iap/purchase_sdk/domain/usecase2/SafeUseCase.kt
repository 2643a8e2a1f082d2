/*
 * Base for use cases: subclasses supply doWork, and callers invoke the instance like a function to
 * get a ResultModel instead of an exception.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase2

import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class SafeUseCase<in P, S>(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Runs [doWork] on the dispatcher and wraps its result or thrown exception in a [ResultModel].
     */
    suspend operator fun invoke(parameters: P): ResultModel<S, Exception> {
        return withContext(coroutineDispatcher) {
            return@withContext try {
                ResultModel.Success(doWork(parameters))
            } catch (e: Exception) {
                // Any Exception, including CancellationException, becomes an Error; Throwables
                // that are not Exceptions still reach the caller.
                ResultModel.Error(e)
            }
        }
    }

    @Throws(RuntimeException::class)
    protected abstract suspend fun doWork(parameter: P): S
}
