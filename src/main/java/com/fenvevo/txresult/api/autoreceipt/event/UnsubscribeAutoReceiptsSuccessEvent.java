/*
 * Carries the success flag of an unsubscribe, fixed in the constructor and read back through
 * isSuccessful, with coverage recorded on each call. It uses the probe array from
 * UnsubscribeAutoReceiptsSuccessEventProbes. The constructor marks slots 0 and 1, and isSuccessful
 * marks slot 2.
 */
package com.fenvevo.txresult.api.autoreceipt.event;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class UnsubscribeAutoReceiptsSuccessEvent {

    private boolean mIsSuccessful;

    public UnsubscribeAutoReceiptsSuccessEvent(boolean isSuccessful) {
        boolean[] probes = (boolean[]) UnsubscribeAutoReceiptsSuccessEventProbes.get();
        probes[0] = true;
        // Because this is a primitive boolean, the flag can be false even though the type is named
        // for success.
        this.mIsSuccessful = isSuccessful;
        probes[1] = true;
    }

    public boolean isSuccessful() {
        boolean[] probes = (boolean[]) UnsubscribeAutoReceiptsSuccessEventProbes.get();
        boolean successful = this.mIsSuccessful;
        probes[2] = true;
        return successful;
    }

    // Supplies the JaCoCo coverage probe array for this class.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // Three slots, one for each probe index from 0 to 2; the lookup, name and type arguments
        // are not read.
        return Offline.getProbes(5111194957843572963L,
                "com/fenvevo/txresult/api/autoreceipt/event/UnsubscribeAutoReceiptsSuccessEvent", 3);
    }
}
