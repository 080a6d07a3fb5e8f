/*
 * Carries no data; constructing it only marks probes 0 and 1 in the two-slot coverage array that
 * AutoReceiptSubscriptionEventProbes fetches from the JaCoCo Offline runtime through $jacocoInit.
 */
package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Empty event for the auto receipt subscription.
 */
public class AutoReceiptSubscriptionEvent {

    public AutoReceiptSubscriptionEvent() {
        boolean[] flag = (boolean[]) AutoReceiptSubscriptionEventProbes.get();
        flag[0] = true;
        flag[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-5210103823029269701L, "com/fenvevo/merchant/reader/events/AutoReceiptSubscriptionEvent",
                2);
    }
}
