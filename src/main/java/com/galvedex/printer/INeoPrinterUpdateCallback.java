/*
 * Abstract base for printer update callbacks that extends IPrinterUpdateCallback.Stub, so
 * subclasses supply the callback bodies. Its only own code marks a JaCoCo probe, fetched once from
 * Offline.getProbes and cached in $jacocoData.
 */
package com.galvedex.printer;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public abstract class INeoPrinterUpdateCallback extends IPrinterUpdateCallback.Stub {
    private static transient /* synthetic */ boolean[] $jacocoData;

    public INeoPrinterUpdateCallback() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-3689185283872077174L, "com/galvedex/printer/INeoPrinterUpdateCallback", 1);
        $jacocoData = probes;
        return probes;
    }
}
