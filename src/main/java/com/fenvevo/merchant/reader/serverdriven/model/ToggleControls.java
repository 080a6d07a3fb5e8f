/*
 * Serializable type with no fields whose no-argument constructor only sets its two JaCoCo coverage
 * probes, obtained once through ToggleControlsProbeHolder.
 */
package com.fenvevo.merchant.reader.serverdriven.model;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class ToggleControls implements Serializable {
    public ToggleControls() {
        boolean[] $jacocoInit = (boolean[]) ToggleControlsProbeHolder.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // A length of 2 matches indices 0 and 1, the only probes the constructor sets.
        return Offline.getProbes(3039651522204510282L, "com/fenvevo/merchant/reader/serverdriven/model/ToggleControls", 2);
    }
}
