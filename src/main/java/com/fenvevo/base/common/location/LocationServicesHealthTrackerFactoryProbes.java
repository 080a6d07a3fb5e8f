/*
 * Lazily fetches, once per process, the coverage probe array of
 * LocationServicesHealthTracker_Factory by calling its $jacocoInit, guarded by double-checked
 * locking on a volatile flag.
 */
package com.fenvevo.base.common.location;

public final class LocationServicesHealthTrackerFactoryProbes {
    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInited;

    private LocationServicesHealthTrackerFactoryProbes() {
    }

    public static boolean[] get() {
        if (!$jacocoInited) {
            synchronized (LocationServicesHealthTrackerFactoryProbes.class) {
                if (!$jacocoInited) {
                    // $jacocoInit ignores these arguments; only the five-entry array it returns is
                    // kept.
                    $jacocoData = LocationServicesHealthTracker_Factory.$jacocoInit(null, "$jacocoData",
                            Object.class);
                    $jacocoInited = true;
                }
            }
        }
        return $jacocoData;
    }
}
