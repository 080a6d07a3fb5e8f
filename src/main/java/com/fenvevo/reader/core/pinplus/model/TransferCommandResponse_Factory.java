/*
 * Supplies TransferCommandResponse instances for injection. Each instance is built from two
 * injected values, a TransferCommand.TransferAction and a ReaderResponse, held as separate
 * providers. Both providers are queried anew on every get() call, so each instance receives the
 * values current at that moment.
 */
package com.fenvevo.reader.core.pinplus.model;

import com.fenvevo.reader.core.model.ReaderResponse;
import com.fenvevo.reader.core.pinplus.model.readercommands.TransferCommand;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferCommandResponse_Factory implements Factory<TransferCommandResponse> {
    private final Provider<TransferCommand.TransferAction> actionProvider;
    private final Provider<ReaderResponse> readerResponseProvider;

    public TransferCommandResponse_Factory(Provider<TransferCommand.TransferAction> actionProvider, Provider<ReaderResponse> readerResponseProvider) {
        this.actionProvider = actionProvider;
        this.readerResponseProvider = readerResponseProvider;
    }

    public static TransferCommandResponse_Factory create(Provider<TransferCommand.TransferAction> action, Provider<ReaderResponse> readerResponseProvider) {
        return new TransferCommandResponse_Factory(action, readerResponseProvider);
    }

    public static TransferCommandResponse newInstance(TransferCommand.TransferAction action, ReaderResponse readerResponse) {
        return new TransferCommandResponse(action, readerResponse);
    }

    public TransferCommandResponse getTransferCommandResponse() {
        // The action provider is read before the response provider, matching the constructor's
        // argument order.
        return newInstance(this.actionProvider.get(), this.readerResponseProvider.get());
    }

    @Override
    public TransferCommandResponse get() {
        return getTransferCommandResponse();
    }
}
