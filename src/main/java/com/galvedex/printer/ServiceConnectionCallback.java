/*
 * Turns Android's ServiceConnection callbacks into two abstract hooks. A bound binder is wrapped
 * as an INeoPrinterService proxy and passed to onConnected, and a lost connection calls
 * onDisconnected. Each path also sets a JaCoCo coverage probe flag.
 */
package com.galvedex.printer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public abstract class ServiceConnectionCallback implements ServiceConnection {
    private static transient /* synthetic */ boolean[] $jacocoData;

    protected abstract void onConnected(INeoPrinterService service);

    protected abstract void onDisconnected();

    public ServiceConnectionCallback() {
        boolean[] probes = $jacocoInit();
        probes[0] = true;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        boolean[] probes = $jacocoInit();
        // A null binder is ignored, so onConnected is not called and subclasses never receive a
        // null service.
        if (service == null) {
            probes[1] = true;
        } else {
            probes[2] = true;
            // The AIDL asInterface call returns the local implementation when the binder is
            // in-process, otherwise a remote proxy.
            INeoPrinterService proxy = INeoPrinterService.Stub.asInterface(service);
            probes[3] = true;
            onConnected(proxy);
            probes[4] = true;
        }
        probes[5] = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        boolean[] probes = $jacocoInit();
        onDisconnected();
        probes[6] = true;
    }

    /**
     * Fetches the seven-slot probe array from the JaCoCo offline runtime on first use and caches
     * it in the static field for later calls.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        boolean[] probes = Offline.getProbes(3691453393550202542L, "com/galvedex/printer/ServiceConnectionCallback", 7);
        $jacocoData = probes;
        return probes;
    }
}
