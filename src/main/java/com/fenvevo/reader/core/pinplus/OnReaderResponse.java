/*
 * Abstract callback for a reader exchange: a subclass receives the raw response bytes through
 * onResult or a CardReaderError through onError.
 */
package com.fenvevo.reader.core.pinplus;

import com.fenvevo.reader.core.model.CardReaderError;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public abstract class OnReaderResponse {
    /**
     * One probe only, set by the constructor.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(1244381026448156044L, "com/fenvevo/reader/core/pinplus/OnReaderResponse", 1);
    }

    public OnReaderResponse() {
        boolean[] $jacocoInit = (boolean[]) OnReaderResponseProbes.get();
        $jacocoInit[0] = true;
    }

    public abstract void onError(CardReaderError cardReaderError);

    public abstract void onResult(byte[] response);
}
