/*
 * Caches the CardStatusResultEvent probe array in a static field; initialized is volatile and
 * written after probes, so a thread that reads it as true also sees the array.
 */
package com.fenvevo.merchant.reader.events;

// Lazily fetches the coverage probe array of CardStatusResultEvent once.
final public class CardStatusResultEventProbes {
    private static Object probes;
    private static volatile boolean initialized;

    public final static Object get() {
        if (!initialized) {
            synchronized (CardStatusResultEventProbes.class) {
                if (!initialized) {
                    probes = CardStatusResultEvent.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return probes;
    }
}
