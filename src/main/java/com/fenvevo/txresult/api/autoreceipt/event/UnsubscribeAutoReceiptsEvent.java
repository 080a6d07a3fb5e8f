/*
 * Holds the transaction code of an unsubscribe request, set in the constructor and returned by
 * getTransactionCode, with coverage recorded on each call. The probe array comes from
 * UnsubscribeAutoReceiptsEventProbes. The constructor marks slots 0 and 1, and the getter marks
 * slot 2.
 */
package com.fenvevo.txresult.api.autoreceipt.event;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class UnsubscribeAutoReceiptsEvent {

    private String mTransactionCode;

    public UnsubscribeAutoReceiptsEvent(String transactionCode) {
        boolean[] probes = (boolean[]) UnsubscribeAutoReceiptsEventProbes.get();
        probes[0] = true;
        // Kept as given with no null check, so getTransactionCode returns null if null was passed.
        this.mTransactionCode = transactionCode;
        probes[1] = true;
    }

    public String getTransactionCode() {
        boolean[] probes = (boolean[]) UnsubscribeAutoReceiptsEventProbes.get();
        String transactionCode = this.mTransactionCode;
        probes[2] = true;
        return transactionCode;
    }

    // Supplies the JaCoCo coverage probe array for this class.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // Asks for three slots, one for each probe index from 0 to 2; the three arguments are
        // ignored.
        return Offline.getProbes(4279134739375221577L,
                "com/fenvevo/txresult/api/autoreceipt/event/UnsubscribeAutoReceiptsEvent", 3);
    }
}
