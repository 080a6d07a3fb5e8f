/*
 * Abstract base for printer callbacks that extends IPrinterCallback.Stub, so a subclass only
 * writes the four callback bodies and inherits the Binder receiving code. Its own code only
 * records a JaCoCo coverage probe.
 */
package com.galvedex.printer;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public abstract class INeoPrinterCallback extends IPrinterCallback.Stub {
    private static transient /* synthetic */ boolean[] $jacocoData;

    public INeoPrinterCallback() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-3234871648216281606L, "com/galvedex/printer/INeoPrinterCallback", 1);
        $jacocoData = probes;
        return probes;
    }
}
