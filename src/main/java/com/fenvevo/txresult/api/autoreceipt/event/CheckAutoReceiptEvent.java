/*
 * Holds one transaction code, given to the constructor and read back through getTransactionCode,
 * and records coverage as each method runs. Both methods take the probe array from
 * CheckAutoReceiptEventProbes, which calls $jacocoInit here once. The constructor marks slots 0
 * and 1, and the getter marks slot 2.
 */
package com.fenvevo.txresult.api.autoreceipt.event;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class CheckAutoReceiptEvent {

    private String mTransactionCode;

    public CheckAutoReceiptEvent(String transactionCode) {
        boolean[] probes = (boolean[]) CheckAutoReceiptEventProbes.get();
        probes[0] = true;
        this.mTransactionCode = transactionCode;
        probes[1] = true;
    }

    public String getTransactionCode() {
        boolean[] probes = (boolean[]) CheckAutoReceiptEventProbes.get();
        String transactionCode = this.mTransactionCode;
        probes[2] = true;
        return transactionCode;
    }

    // Supplies the JaCoCo coverage probe array for this class.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // Ignores all three arguments and asks for three slots, one for each probe index from 0 to
        // 2.
        return Offline.getProbes(3521164965427615626L, "com/fenvevo/txresult/api/autoreceipt/event/CheckAutoReceiptEvent",
                3);
    }
}
