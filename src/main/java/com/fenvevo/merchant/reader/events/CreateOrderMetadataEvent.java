/*
 * Carries no fields; its constructor just marks probes 0 and 1 in the two-element array that
 * CreateOrderMetadataEventProbes obtains from Offline.getProbes through $jacocoInit.
 */
package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * This is an empty event to create order metadata
 */
public class CreateOrderMetadataEvent {

    public CreateOrderMetadataEvent() {
        boolean[] flag = (boolean[]) CreateOrderMetadataEventProbes.get();
        flag[0] = true;
        flag[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-2339779806415453737L, "com/fenvevo/merchant/reader/events/CreateOrderMetadataEvent", 2);
    }
}
