/*
 * Holds one String result, stored in a final field by the constructor and returned unchanged by
 * getResult; null is kept as given. Probes 0 and 1 cover construction and probe 2 the getter,
 * matching the three slots requested in $jacocoInit.
 */
package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * This event is used to communicate back the result of getting the screens
 */
public class CheckoutScreensReceivedEvent {

    private final String mResult;

    public CheckoutScreensReceivedEvent(final String result) {
        final boolean[] probes = (boolean[]) CheckoutScreensReceivedEventProbes.get();
        probes[0] = true;
        this.mResult = result;
        probes[1] = true;
    }

    public String getResult() {
        final boolean[] probes = (boolean[]) CheckoutScreensReceivedEventProbes.get();
        final String result = this.mResult;
        probes[2] = true;
        return result;
    }

    /**
     * Ignores all three parameters; the result depends only on the constants given to
     * Offline.getProbes.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-917186097722186589L, "com/fenvevo/merchant/reader/events/CheckoutScreensReceivedEvent",
                3);
    }
}
