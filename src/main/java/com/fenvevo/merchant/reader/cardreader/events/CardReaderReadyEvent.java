package com.fenvevo.merchant.reader.cardreader.events;

import com.fenvevo.reader.core.Devices.CardReaderDevice;

/** The reader is connected and answers commands. */
public class CardReaderReadyEvent extends CardReaderEvent {
    private final CardReaderDevice mDevice;

    public CardReaderReadyEvent(CardReaderDevice device) {
        mDevice = device;
    }

    public CardReaderDevice getDevice() {
        return mDevice;
    }
}
