/*
 * Has no fields; its constructor only flags probes 0 and 1 in the two-slot coverage array that
 * PinPlusConnectionRetryEventProbes loads through $jacocoInit from the JaCoCo Offline runtime.
 */
package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Empty event to retry the PIN+ connection.
 */
public class PinPlusConnectionRetryEvent {

    public PinPlusConnectionRetryEvent() {
        boolean[] flag = (boolean[]) PinPlusConnectionRetryEventProbes.get();
        flag[0] = true;
        flag[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(8951862368000030957L, "com/fenvevo/merchant/reader/events/PinPlusConnectionRetryEvent",
                2);
    }
}
