package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * This is an empty event to notify that the payment is done
 */
public class PaymentDoneEvent {

    /**
     * Holds no fields; construction only marks probes 0 and 1.
     */
    public PaymentDoneEvent() {
        boolean[] flag = (boolean[]) PaymentDoneEventProbes.get();
        flag[0] = true;
        flag[1] = true;
    }

    /**
     * Arguments are ignored; 2 is the probe count.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-6364177309255246844L, "com/fenvevo/merchant/reader/events/PaymentDoneEvent", 2);
    }
}
