/*
 * Checked exception for a failed communication, built from either a message or an underlying
 * cause.
 */
package com.fenvevo.reader.core.pinplus;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class CommunicationFailedException extends Exception {
    public CommunicationFailedException(String message) {
        super(message);
        // super must run first, so the probe array is read only after the Exception state is set.
        // Probes 0 and 1 belong to this constructor, and 2 and 3 to the cause constructor.
        boolean[] $jacocoInit = (boolean[]) CommunicationFailedExceptionProbes.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public CommunicationFailedException(Throwable cause) {
        super(cause);
        boolean[] $jacocoInit = (boolean[]) CommunicationFailedExceptionProbes.get();
        $jacocoInit[2] = true;
        $jacocoInit[3] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(2585164593034764660L, "com/fenvevo/reader/core/pinplus/CommunicationFailedException", 4);
    }
}
