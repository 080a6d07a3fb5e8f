package com.fenvevo.base.network.helper

import com.fenvevo.base.network.model.ApiResponse
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * Any non 2XX response from the server is treated as error.
 * In this method, the "message" field of the error body is used.
 */
fun <T> Response<T>.getErrorFromResponse(): ApiResponse.Error<T> = this.errorBody()?.let {
    try {
        val errorJsonObject = JSONObject(it.string())
        // A non-JSON body or missing "message" field throws JSONException, giving the
        // parsing-failure error.
        val errorMessage = errorJsonObject.getString("message")
        ApiResponse.Error(errorMessage)
    } catch (ex: JSONException) {
        ApiResponse.Error("Parsing server error response failed")
    }
} ?: ApiResponse.Error("Server returned invalid error response.")

fun <T> Response<T>.getResponseFromBody(errorMessageClass: String): ApiResponse<T> {
    return if (this.isSuccessful) {
        // A 2xx status with a null body becomes an error, not Success.
        body()?.let { ApiResponse.Success(it) } ?: ApiResponse.Error(
            "Server returned a malformed $errorMessageClass response"
        )
    } else {
        getErrorFromResponse()
    }
}
