/*
 * Passes its Result straight to CardReaderResultEvent and adds no state; the constructor then
 * marks probes 0 and 1 of the two-slot array from CardReaderFirmwareUpdateResultEventProbes.
 */
package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Result of CardReaderFirmwareUpdate event.
 */
public class CardReaderFirmwareUpdateResultEvent extends CardReaderResultEvent {

    public CardReaderFirmwareUpdateResultEvent(final Result result) {
        super(result);
        // Reached only after super returns, so a throwing parent constructor leaves both probes
        // unset.
        final boolean[] probes = (boolean[]) CardReaderFirmwareUpdateResultEventProbes.get();
        probes[0] = true;
        probes[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(1744896558447540374L,
                "com/fenvevo/merchant/reader/events/CardReaderFirmwareUpdateResultEvent", 2);
    }
}
