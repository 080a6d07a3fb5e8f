/*
 * Double-checked locking around a volatile flag means only one thread runs $jacocoInit, and any
 * thread that sees initialized as true also sees the probes assigned before it.
 */
package com.fenvevo.merchant.reader.events;

// Lazily fetches the coverage probe array of AutoReceiptSubscriptionEvent once.
final public class AutoReceiptSubscriptionEventProbes {
    private static Object probes;
    private static volatile boolean initialized;

    public final static Object get() {
        if (!initialized) {
            synchronized (AutoReceiptSubscriptionEventProbes.class) {
                if (!initialized) {
                    probes = AutoReceiptSubscriptionEvent.$jacocoInit(null, "$jacocoData", Object.class);
                    initialized = true;
                }
            }
        }
        return probes;
    }
}
