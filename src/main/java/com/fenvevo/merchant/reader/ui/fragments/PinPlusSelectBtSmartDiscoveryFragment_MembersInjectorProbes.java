/*
 * Lazily fetches and caches PinPlusSelectBtSmartDiscoveryFragment_MembersInjector's probe array.
 * Double-checked locking on a volatile flag ensures $jacocoInit runs once, and later calls return
 * the cached array without locking.
 */
package com.fenvevo.merchant.reader.ui.fragments;

public final class PinPlusSelectBtSmartDiscoveryFragment_MembersInjectorProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInit;

    public static Object get() {
        if (!$jacocoInit) {
            synchronized (PinPlusSelectBtSmartDiscoveryFragment_MembersInjectorProbes.class) {
                if (!$jacocoInit) {
                    $jacocoData = PinPlusSelectBtSmartDiscoveryFragment_MembersInjector.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInit = true;
                }
            }
        }
        return $jacocoData;
    }
}
