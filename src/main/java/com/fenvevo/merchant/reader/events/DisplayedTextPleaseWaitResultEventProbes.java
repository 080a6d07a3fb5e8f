/*
 * Returns the same DisplayedTextPleaseWaitResultEvent probe array to every caller once loaded; the
 * volatile flag is set after the array is stored, so readers that see it true see the array too.
 */
package com.fenvevo.merchant.reader.events;

// Lazily fetches the coverage probe array of DisplayedTextPleaseWaitResultEvent once.
final public class DisplayedTextPleaseWaitResultEventProbes {
    private static Object probes;
    private static volatile boolean initialized;

    public final static Object get() {
        if (!initialized) {
            synchronized (DisplayedTextPleaseWaitResultEventProbes.class) {
                if (!initialized) {
                    probes = DisplayedTextPleaseWaitResultEvent.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return probes;
    }
}
