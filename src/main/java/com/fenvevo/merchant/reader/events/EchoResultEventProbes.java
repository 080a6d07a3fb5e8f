/*
 * Caches the EchoResultEvent probe array after the first $jacocoInit call, with the class lock and
 * a recheck of the volatile flag so racing first callers do not load it twice.
 */
package com.fenvevo.merchant.reader.events;

// Lazily fetches the coverage probe array of EchoResultEvent once.
final public class EchoResultEventProbes {
    private static Object probes;
    private static volatile boolean initialized;

    public final static Object get() {
        if (!initialized) {
            synchronized (EchoResultEventProbes.class) {
                if (!initialized) {
                    probes = EchoResultEvent.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return probes;
    }
}
