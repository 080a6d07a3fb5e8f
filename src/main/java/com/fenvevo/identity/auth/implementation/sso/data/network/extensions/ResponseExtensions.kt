package com.fenvevo.identity.auth.implementation.sso.data.network.extensions

import com.fenvevo.identity.auth.implementation.sso.data.network.model.ApiResponse
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * Return either success or an [ApiResponse.Error] based on a Retrofit response according to their HTTP
 * codes.
 *
 * @param errorMessageClass String with the class that created the response
 * @return an ApiResponse.Success with the Result or an ApiResponse.Error with the error
 *
 */
internal fun <T> Response<T>.getResponseFromBody(errorMessageClass: String): ApiResponse<T> {
    return if (isSuccessful) {
        // A successful status with a null body is still reported as an error, naming
        // errorMessageClass so the failing call can be told apart.
        this.body()?.let { ApiResponse.Success(it) } ?: ApiResponse.Error(
            "Server returned a malformed $errorMessageClass response"
        )
    } else {
        this.getErrorFromResponse()
    }
}

/**
 * Return an [ApiResponse.Error] from a Retrofit response.
 * @return an ApiResponse.Error with error response
 */
internal fun <T> Response<T>.getErrorFromResponse(): ApiResponse.Error<T> {
    return errorBody()?.let {
        try {
            // Expects a JSON object with a string "message" field. A non-JSON body or a missing
            // field throws JSONException.
            ApiResponse.Error(
                JSONObject(it.string()).getString("message")
            )
        } catch (e: JSONException) {
            ApiResponse.Error("Parsing server error response failed")
        }
    } ?: ApiResponse.Error("Server returned invalid error response.")
}
