/*
 * Caches the probe array of PinPlusBluetoothDiscoveryFragment_MembersInjector on first use. A
 * volatile flag with a second check inside the class lock ensures $jacocoInit runs only once, even
 * when several threads race.
 */
package com.fenvevo.merchant.reader.ui.fragments;

public final class PinPlusBluetoothDiscoveryFragment_MembersInjectorProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInit;

    public static Object get() {
        if (!$jacocoInit) {
            synchronized (PinPlusBluetoothDiscoveryFragment_MembersInjectorProbes.class) {
                if (!$jacocoInit) {
                    $jacocoData = PinPlusBluetoothDiscoveryFragment_MembersInjector.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInit = true;
                }
            }
        }
        return $jacocoData;
    }
}
