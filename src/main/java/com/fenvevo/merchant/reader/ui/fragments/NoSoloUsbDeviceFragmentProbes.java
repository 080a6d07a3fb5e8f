/*
 * Holds NoSoloUsbDeviceFragment's probe array once fetched; after the first successful check,
 * later calls return sProbes without locking.
 */
package com.fenvevo.merchant.reader.ui.fragments;

/** Lazily fetches and caches the coverage probes of NoSoloUsbDeviceFragment. */
final class NoSoloUsbDeviceFragmentProbes {
    private static volatile boolean sInitialized;
    private static Object sProbes;

    private NoSoloUsbDeviceFragmentProbes() {
    }

    static Object getProbes() {
        if (!sInitialized) {
            synchronized (NoSoloUsbDeviceFragmentProbes.class) {
                if (!sInitialized) {
                    // $jacocoInit ignores these arguments and only forwards to Offline.getProbes.
                    sProbes = NoSoloUsbDeviceFragment.$jacocoInit(null, "$jacocoData", Object.class);
                    sInitialized = true;
                }
            }
        }
        return sProbes;
    }
}
