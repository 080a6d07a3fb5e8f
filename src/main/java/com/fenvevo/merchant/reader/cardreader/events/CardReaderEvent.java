package com.fenvevo.merchant.reader.cardreader.events;

/** Base of the events the reader layer posts on the event bus. */
public class CardReaderEvent {
    public CardReaderEvent() {
    }
}
