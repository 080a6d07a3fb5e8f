/*
 * Holds the probe array shared by every SumupLayoutBluetoothHelpInstructionsBinding method,
 * created on demand from that class's $jacocoInit.
 */
package com.fenvevo.merchant.reader.databinding;

public final class SumupLayoutBluetoothHelpInstructionsBindingProbes {
    private static Object probes;
    private static volatile boolean initialized;

    // Loads the coverage probe array once, on first use.
    public static Object get() {
        // The unlocked volatile read keeps later calls cheap. The repeated check inside the lock
        // stops two first callers from both loading the array.
        if (!initialized) {
            synchronized (SumupLayoutBluetoothHelpInstructionsBindingProbes.class) {
                if (!initialized) {
                    probes = SumupLayoutBluetoothHelpInstructionsBinding.$jacocoInit(null, "$jacocoData",
                            Object.class);
                    initialized = true;
                }
            }
        }
        return probes;
    }
}
