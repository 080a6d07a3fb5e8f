/*
 * Event subtype that differs from CardReaderEvent only by its class, adding no state or behavior.
 */
package com.fenvevo.merchant.reader.cardreader.events;

public class CardReaderDeviceInfoEvent extends CardReaderEvent {
    public CardReaderDeviceInfoEvent() {
        super();
    }
}
