/*
 * Lazily fetches, once per process, the eight-entry coverage probe array of
 * SystemLocationServicesUtils, using double-checked locking on a volatile flag so later calls skip
 * the lock.
 */
package com.fenvevo.base.common.location;

public final class SystemLocationServicesUtilsProbes {
    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInited;

    private SystemLocationServicesUtilsProbes() {
    }

    public static boolean[] get() {
        if (!$jacocoInited) {
            synchronized (SystemLocationServicesUtilsProbes.class) {
                if (!$jacocoInited) {
                    $jacocoData = SystemLocationServicesUtils.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInited = true;
                }
            }
        }
        return $jacocoData;
    }
}
