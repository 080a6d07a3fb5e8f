/*
 * Signals a failed unsubscribe and carries no data, so the type alone holds the meaning. Building
 * one only marks probe slot 0 of the array from UnsubscribeAutoReceiptsFailedEventProbes.
 */
package com.fenvevo.txresult.api.autoreceipt.event;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class UnsubscribeAutoReceiptsFailedEvent {

    public UnsubscribeAutoReceiptsFailedEvent() {
        boolean[] probes = (boolean[]) UnsubscribeAutoReceiptsFailedEventProbes.get();
        probes[0] = true;
    }

    // Supplies the JaCoCo coverage probe array for this class.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // One slot is enough because the constructor records the only probe.
        return Offline.getProbes(-6310659738120164735L,
                "com/fenvevo/txresult/api/autoreceipt/event/UnsubscribeAutoReceiptsFailedEvent", 1);
    }
}
