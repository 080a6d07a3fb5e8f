/*
 * Shares one CardReaderFirmwareUpdateResultEvent probe array between all callers: the unlocked
 * volatile read serves every call after the first load, and the locked recheck stops two racing
 * first calls from both running $jacocoInit.
 */
package com.fenvevo.merchant.reader.events;

// Lazily fetches the coverage probe array of CardReaderFirmwareUpdateResultEvent once.
final public class CardReaderFirmwareUpdateResultEventProbes {
    private static Object probes;
    private static volatile boolean initialized;

    public final static Object get() {
        if (!initialized) {
            synchronized (CardReaderFirmwareUpdateResultEventProbes.class) {
                if (!initialized) {
                    probes = CardReaderFirmwareUpdateResultEvent.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return probes;
    }
}
