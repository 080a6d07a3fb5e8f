/*
 * Lazily fetches, once per process, the five-entry coverage probe array of UriWrapper_Factory with
 * double-checked locking, and returns the cached array on later calls.
 */
package com.fenvevo.base.common.network;

public final class UriWrapperFactoryProbes {
    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInited;

    private UriWrapperFactoryProbes() {
    }

    public static boolean[] get() {
        if (!$jacocoInited) {
            synchronized (UriWrapperFactoryProbes.class) {
                if (!$jacocoInited) {
                    $jacocoData = UriWrapper_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInited = true;
                }
            }
        }
        return $jacocoData;
    }
}
