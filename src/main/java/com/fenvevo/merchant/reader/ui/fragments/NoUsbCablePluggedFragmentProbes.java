/*
 * Lazily loads and caches NoUsbCablePluggedFragment's probe array with double-checked locking. The
 * volatile flag, written after the array, lets threads that skip the lock still see the stored
 * array.
 */
package com.fenvevo.merchant.reader.ui.fragments;

public final class NoUsbCablePluggedFragmentProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInit;

    public static Object get() {
        if (!$jacocoInit) {
            synchronized (NoUsbCablePluggedFragmentProbes.class) {
                if (!$jacocoInit) {
                    $jacocoData = NoUsbCablePluggedFragment.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInit = true;
                }
            }
        }
        return $jacocoData;
    }
}
