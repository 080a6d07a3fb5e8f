/*
 * Holds a network call's outcome as either its data or an error message, and dataOrNull keeps only
 * the data.
 */
package com.fenvevo.base.network.model

sealed class ApiResponse<T> {
    class Success<T>(val data: T) : ApiResponse<T>()
    class Error<T>(val message: String) : ApiResponse<T>()
    fun dataOrNull(): T? = when (this) {
        is Success -> data
        is Error -> null
    }
}
