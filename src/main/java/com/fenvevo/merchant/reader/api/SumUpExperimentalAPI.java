/*
 * Exposes one deprecated static entry point that forwards to SumUpAPI.prepareForCheckout().
 */
package com.fenvevo.merchant.reader.api;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumUpExperimentalAPI {
    public SumUpExperimentalAPI() {
        boolean[] $jacocoInit = (boolean[]) SumUpExperimentalAPIProbes.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    @Deprecated
    public static void prepareForCheckout(boolean retainBLEConnection) {
        boolean[] $jacocoInit = (boolean[]) SumUpExperimentalAPIProbes.get();
        // retainBLEConnection is not passed on, so true and false lead to the same call.
        SumUpAPI.prepareForCheckout();
        // Marked only after the forwarded call returns without throwing.
        $jacocoInit[2] = true;
    }

    // Coverage probe array for this class.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(1677561918261202820L, "com/fenvevo/merchant/reader/api/SumUpExperimentalAPI", 3);
    }
}
