package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * This is an empty event to show on a screen that an error happened.
 */
public class ScreenErrorEvent {

    /**
     * Holds no fields; construction only marks probes 0 and 1.
     */
    public ScreenErrorEvent() {
        boolean[] flag = (boolean[]) ScreenErrorEventProbes.get();
        flag[0] = true;
        flag[1] = true;
    }

    /**
     * Arguments are ignored; 2 is the probe count bounding those indices.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-6996503317679820434L, "com/fenvevo/merchant/reader/events/ScreenErrorEvent", 2);
    }
}
