/*
 * Serializable model carrying a field reference string and a list of string values; its
 * no-argument constructor only sets two JaCoCo coverage probes, fetched through
 * ToggleConditionProbeHolder.
 */
package com.fenvevo.merchant.reader.serverdriven.model;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.List;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class ToggleCondition implements Serializable {

    private String mFieldRef;
    private List<String> mValues;
    public ToggleCondition() {
        // The cast is needed because the holder stores the array as Object; probes 0 and 1 both
        // mark this constructor as run.
        boolean[] $jacocoInit = (boolean[]) ToggleConditionProbeHolder.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // Asks the JaCoCo offline runtime for a probe array of length 2, which covers indices 0
        // and 1, the only ones the constructor sets.
        return Offline.getProbes(5916158837236834223L, "com/fenvevo/merchant/reader/serverdriven/model/ToggleCondition",
                2);
    }
}
