/*
 * Turns an exception from a network call into an ApiResponse.Error whose message can be shown to
 * the user.
 */
package com.fenvevo.base.network.helper

import com.fenvevo.android.logging.Log
import com.fenvevo.base.network.model.ApiResponse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun <T> handleUnexpectedError(ex: Exception): ApiResponse.Error<T> {
    Log.v("handleUnexpectedError() for $ex")
    // Timeouts, unknown hosts and refused connections share one connection message, and every
    // other exception gets the generic one.
    return when (ex) {
        is SocketTimeoutException,
        is UnknownHostException,
        is ConnectException,
        -> ApiResponse.Error("Error connecting with the server")
        else -> ApiResponse.Error("Unknown error")
    }
}
