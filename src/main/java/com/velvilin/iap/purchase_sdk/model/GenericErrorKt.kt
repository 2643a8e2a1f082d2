/*
 * Turns backend result codes, response result info and thrown exceptions into GenericError values.
 * Listed backend codes go through toGenericErrorCode, and unlisted ones become UnknownBackendError
 * with the raw code kept in the message. Exceptions are sorted by type, and an HTTP failure first
 * tries to parse its error body, falling back to UnknownError.
 */
@file:JvmName("GenericErrorKt")

package com.velvilin.iap.purchase_sdk.model

import com.google.gson.Gson
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.data.remote.response.ResultInfo
import java.io.IOException
import org.json.JSONException
import retrofit2.HttpException

/**
 * The when has no else, so adding a BackendResultCode entry fails compilation until it is mapped
 * here. BackendInvalidPlatform deliberately collapses into UnknownError.
 */
internal fun BackendResultCode.toGenericErrorCode(): GenericErrorCode {
    return when (this) {
        BackendResultCode.Success -> GenericErrorCode.Success
        BackendResultCode.BackendInvalidPlatform -> GenericErrorCode.UnknownError
        BackendResultCode.BackendStoreProblem -> GenericErrorCode.StoreProblemError
        BackendResultCode.BackendInvalidProduct -> GenericErrorCode.InvalidProductError
    }
}

internal fun BackendResultCode.genericError(underlyingErrorMessage: String): GenericError {
    return GenericError(errorCode = this.toGenericErrorCode(), errorMessage = underlyingErrorMessage)
}

internal fun BackendResultCode.toGenericError(underlyingErrorMessage: String): GenericError {
    // Calls the BackendResultCode.genericError extension with this as receiver, so the mapped
    // code is kept.
    return genericError(underlyingErrorMessage)
}

internal fun ResultInfo.toGenericError(): GenericError {
    // Code "1002" with msg "x" gives InvalidProductError with message "x", while code "42" gives
    // UnknownBackendError with "Backend Code: 42 - x".
    return BackendResultCode.Companion.valueOf(code)
        ?.toGenericError(msg)
        ?: GenericError(
            errorCode = GenericErrorCode.UnknownBackendError,
            errorMessage = "Backend Code: $code - $msg"
        )
}

internal const val TAG = "GenericError"
internal fun Exception.toGenericError(): GenericError {
    // Branches are tried top to bottom, so a subclass of an earlier type takes that earlier
    // branch.
    return when (this) {
        is IOException -> {
            GenericError(GenericErrorCode.NetworkError, localizedMessage)
        }

        is JSONException -> {
            GenericError(GenericErrorCode.NetworkError, localizedMessage)
        }

        is SecurityException -> {
            GenericError(GenericErrorCode.InsufficientPermissionsError, localizedMessage)
        }

        is IllegalStateException -> {
            GenericError(GenericErrorCode.IllegalStateException, localizedMessage)
        }

        is HttpException -> convertErrorBodyToGenericError(this)
            ?: GenericError(GenericErrorCode.UnknownError, localizedMessage)
        else -> {
            GenericError(GenericErrorCode.UnknownError, localizedMessage)
        }
    }
}
internal fun convertErrorBodyToGenericError(throwable: HttpException): GenericError? {
    // Any exception while reading or parsing, malformed JSON included, yields null instead of
    // propagating.
    return try {
        // A null response, body or string also yields null. Calling string() reads the body, so it
        // can be read only once.
        throwable.response()?.errorBody()?.string()?.let {
            val errorResponse = Gson().fromJson(it, ResponseModel::class.java)
            GenericError(
                errorCode = GenericErrorCode.BackendError,
                errorMessage = "code: ${errorResponse.result.code} message: ${errorResponse.result.msg}"
            )
        }
    } catch (exception: Exception) {
        null
    }
}
