package com.fenvevo.identity.auth.implementation.sso.data.network.extensions

import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.implementation.sso.data.network.model.ApiResponse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Return an [ApiResponse.Error] for various kind of exceptions.
 *
 * @param ex [Exception] upcoming
 * @return an errorResponse based on the exception
 */
internal fun <T> handleUnexpectedError(ex: Exception): ApiResponse.Error<T> {
    Log.v("handleUnexpectedError() for $ex")
    return when {
        // Timeouts, unresolved hosts and refused connections all map to one connectivity message.
        // Any other exception type becomes the generic unknown error.
        ex is SocketTimeoutException || ex is UnknownHostException || ex is ConnectException -> ApiResponse.Error(
            "Error connecting with the server"
        )
        else -> ApiResponse.Error("Unknown error")
    }
}
