package com.fenvevo.merchant.reader.identitylib.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The login request carries the merchant's password and its answer the session token: neither
 * may be kept in an HTTP cache.
 */
public class LoginInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request().newBuilder().header("Cache-Control", "no-store").build());
        return response.newBuilder().header("Cache-Control", "no-store").build();
    }
}
