/*
 * Checked exception for JSON parsing failures that keeps the caller's message and the underlying
 * exception as its cause, so the original stack trace travels with it; the constructor also sets
 * both slots of a two-entry coverage array.
 */
package com.fenvevo.merchant.reader.network.parser;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class JsonParsingException extends Exception {

    public JsonParsingException(String message, Exception cause) {
        super(message, cause);
        boolean[] probes = (boolean[]) JsonParsingExceptionProbes.get();
        probes[0] = true;
        probes[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-6172813456130059974L, "com/fenvevo/merchant/reader/network/parser/JsonParsingException",
                2);
    }
}
