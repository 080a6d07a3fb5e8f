package com.fenvevo.merchant.reader.cardreader.events;

/** A connect was asked for while the reader was already connected and awake. */
public class ReaderAlreadyConnectedEvent extends CardReaderEvent {
    public ReaderAlreadyConnectedEvent() {
    }
}
