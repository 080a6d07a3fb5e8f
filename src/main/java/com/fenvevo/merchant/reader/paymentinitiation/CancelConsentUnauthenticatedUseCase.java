package com.fenvevo.merchant.reader.paymentinitiation;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * Withdraws payment consents given before logging in; the SDK's login screens hold it, but the
 * SDK takes no such consents.
 */
public class CancelConsentUnauthenticatedUseCase {

    @Inject
    public CancelConsentUnauthenticatedUseCase(OkHttpClient okHttpClient, EnvironmentHandler environmentHandler) {
    }
}
