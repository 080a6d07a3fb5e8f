/*
 * Supplies PinPlusDeviceInfo instances for injection by pulling a ReaderResponse from the provider
 * on every get() call and passing it to the constructor.
 */
package com.fenvevo.reader.core.pinplus.model;

import com.fenvevo.reader.core.model.ReaderResponse;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinPlusDeviceInfo_Factory implements Factory<PinPlusDeviceInfo> {
    private final Provider<ReaderResponse> readerResponseProvider;

    public PinPlusDeviceInfo_Factory(Provider<ReaderResponse> readerResponseProvider) {
        this.readerResponseProvider = readerResponseProvider;
    }

    public static PinPlusDeviceInfo_Factory create(Provider<ReaderResponse> readerResponseProvider) {
        return new PinPlusDeviceInfo_Factory(readerResponseProvider);
    }

    /**
     * Declares CardReaderParseErrorException; getPinPlusDeviceInfo and get do not catch it, so it
     * reaches whoever asks for an instance.
     */
    public static PinPlusDeviceInfo newInstance(ReaderResponse readerResponse) throws CardReaderParseErrorException {
        return new PinPlusDeviceInfo(readerResponse);
    }

    public PinPlusDeviceInfo getPinPlusDeviceInfo() {
        return newInstance(this.readerResponseProvider.get());
    }

    @Override
    public PinPlusDeviceInfo get() {
        return getPinPlusDeviceInfo();
    }
}
