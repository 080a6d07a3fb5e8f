package com.fenvevo.merchant.reader.cardreader.events;

import com.fenvevo.reader.core.model.CardReaderError;

/** Talking to the reader failed or the reader went away. */
public class CardReaderErrorEvent extends CardReaderEvent {
    private final CardReaderError mError;

    public CardReaderErrorEvent(CardReaderError error) {
        mError = error;
    }

    public CardReaderError getError() {
        return mError;
    }
}
