/*
 * Adds a JSON Content-Type header to each request passing through the OkHttp chain.
 */
package com.fenvevo.identity.auth.implementation.di

import okhttp3.Interceptor
import okhttp3.Response

internal class ContentTypeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request()
            .newBuilder()
            .addHeader("Content-Type", "application/json")
            .build()
        return chain.proceed(newRequest)
    }
}
