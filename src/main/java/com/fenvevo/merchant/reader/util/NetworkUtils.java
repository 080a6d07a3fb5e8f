package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.helpers.EndpointResolver;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP downloads next to the JSON-RPC calls: receipts and firmware images.
 */
public class NetworkUtils {
    private final EndpointResolver mEndpointResolver;
    private final OkHttpClient mOkHttpClient;

    @Inject
    public NetworkUtils(EndpointResolver endpointResolver, OkHttpClient okHttpClient) {
        mEndpointResolver = endpointResolver;
        mOkHttpClient = okHttpClient;
    }

    /** The base URL of the checkout calls. */
    public String getCheckoutUrl() {
        return mEndpointResolver.getCheckoutUrl();
    }

    /** GETs url; a relative url is taken relative to the checkout base URL. */
    public byte[] download(String url) throws IOException {
        String absolute = url.startsWith("http") ? url : getCheckoutUrl() + url;
        try (Response response = mOkHttpClient.newCall(new Request.Builder().url(absolute).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + absolute);
            }
            return response.body().bytes();
        }
    }
}
