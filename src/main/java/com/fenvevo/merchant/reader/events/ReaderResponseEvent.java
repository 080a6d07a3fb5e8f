package com.fenvevo.merchant.reader.events;

import com.fenvevo.reader.core.model.ReaderResponse;

/** A reader reply that the reader layer does not interpret itself. */
public class ReaderResponseEvent {
    private final ReaderResponse mReaderResponse;

    public ReaderResponseEvent(ReaderResponse response) {
        mReaderResponse = response;
    }

    public ReaderResponse getReaderResponse() {
        return mReaderResponse;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + (mReaderResponse == null ? 0 : mReaderResponse.getBytes().length) + " bytes)";
    }
}
