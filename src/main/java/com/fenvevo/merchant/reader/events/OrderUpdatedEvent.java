/*
 * Holds nothing; creating one sets probes 0 and 1 in the two-slot array that
 * OrderUpdatedEventProbes fetches from Offline.getProbes on first use.
 */
package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Empty event signalling that the Order was updated
 */
public class OrderUpdatedEvent {

    public OrderUpdatedEvent() {
        boolean[] flag = (boolean[]) OrderUpdatedEventProbes.get();
        flag[0] = true;
        flag[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(481168554394738658L, "com/fenvevo/merchant/reader/events/OrderUpdatedEvent", 2);
    }
}
