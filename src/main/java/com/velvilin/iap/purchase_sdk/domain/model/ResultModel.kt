/*
 * Carries either a success value or an error. The factory runs a function and turns any thrown
 * Exception into an Error instead of letting it escape.
 */
package com.velvilin.iap.purchase_sdk.domain.model

sealed class ResultModel<out S, out E> {

    data class Success<S>(val value: S) : ResultModel<S, Nothing>()

    data class Error<E>(val error: E) : ResultModel<Nothing, E>()

    companion object Factory {
        fun <S> build(function: () -> S): ResultModel<S, Exception> {
            return try {
                Success(function.invoke())
            } catch (e: Exception) {
                Error(e)
            }
        }
    }
}
