/*
 * Lazily fetches, once per process, the two-entry coverage probe array of
 * UriWrapper_Factory.InstanceHolder, using double-checked locking on a volatile flag so later
 * calls skip the lock.
 */
package com.fenvevo.base.common.network;

public final class UriWrapperFactoryInstanceHolderProbes {
    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInited;

    private UriWrapperFactoryInstanceHolderProbes() {
    }

    public static boolean[] get() {
        if (!$jacocoInited) {
            synchronized (UriWrapperFactoryInstanceHolderProbes.class) {
                if (!$jacocoInited) {
                    $jacocoData = UriWrapper_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInited = true;
                }
            }
        }
        return $jacocoData;
    }
}
