/*
 * Supplies EnterTipResponse instances for injection: each get() takes a fresh ReaderResponse from
 * the provider and hands it to the constructor, which parses it immediately.
 */
package com.fenvevo.reader.core.pinplus.model;

import com.fenvevo.reader.core.model.ReaderResponse;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterTipResponse_Factory implements Factory<EnterTipResponse> {
    private final Provider<ReaderResponse> readerResponseProvider;

    public EnterTipResponse_Factory(Provider<ReaderResponse> readerResponseProvider) {
        this.readerResponseProvider = readerResponseProvider;
    }

    public static EnterTipResponse_Factory create(Provider<ReaderResponse> readerResponseProvider) {
        return new EnterTipResponse_Factory(readerResponseProvider);
    }

    /**
     * Static entry point that skips the provider and takes an already obtained response.
     */
    public static EnterTipResponse newInstance(ReaderResponse readerResponse) {
        return new EnterTipResponse(readerResponse);
    }

    public EnterTipResponse getEnterTipResponse() {
        return newInstance(this.readerResponseProvider.get());
    }

    @Override
    public EnterTipResponse get() {
        return getEnterTipResponse();
    }
}
