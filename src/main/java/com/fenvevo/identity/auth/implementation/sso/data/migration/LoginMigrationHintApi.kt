package com.fenvevo.identity.auth.implementation.sso.data.migration

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** Exchanges legacy credentials for a pre-auth hint at the sign-in server. */
internal interface LoginMigrationHintApi {
    @POST("preauth/hint")
    suspend fun requestAuthenticationHint(
        @Header("Authorization") authHeader: String,
        @Body request: PreAuthRequest,
    ): Response<PreAuthResponse>
}
