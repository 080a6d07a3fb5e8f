/*
 * Keeps the OrderUpdatedEvent probe array in a static field; the volatile flag is written after
 * the array, so a thread reading true also reads the stored array.
 */
package com.fenvevo.merchant.reader.events;

// Lazily fetches the coverage probe array of OrderUpdatedEvent once.
final public class OrderUpdatedEventProbes {
    private static Object probes;
    private static volatile boolean initialized;

    public final static Object get() {
        if (!initialized) {
            synchronized (OrderUpdatedEventProbes.class) {
                if (!initialized) {
                    probes = OrderUpdatedEvent.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return probes;
    }
}
