/*
 * Models a network call's outcome as either returned data or an error message; dataOrNull discards
 * the message.
 */
package com.fenvevo.identity.auth.implementation.sso.data.network.model

sealed class ApiResponse<T> {

    class Success<T>(val data: T) : ApiResponse<T>()

    class Error<T>(val message: String) : ApiResponse<T>()

    fun dataOrNull(): T? = when (this) {
        is Success<T> -> data
        is Error<T> -> null
    }
}
