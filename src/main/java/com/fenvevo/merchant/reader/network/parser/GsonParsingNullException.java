/*
 * Checked exception with a fixed message for a parse attempt that meets null input; its
 * constructor also marks both entries of a two-slot coverage array fetched from the class's probe
 * holder.
 */
package com.fenvevo.merchant.reader.network.parser;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class GsonParsingNullException extends Exception {

    public GsonParsingNullException() {
        super("Can not parse null");
        boolean[] probes = (boolean[]) GsonParsingNullExceptionProbes.get();
        probes[0] = true;
        probes[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-8169514831757231927L,
                "com/fenvevo/merchant/reader/network/parser/GsonParsingNullException", 2);
    }
}
