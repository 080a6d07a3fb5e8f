/*
 * Lazily fetches, once per process, the five-entry coverage probe array of
 * LocationServicesHealthTracker, with double-checked locking so later calls return the cached
 * array without locking.
 */
package com.fenvevo.base.common.location;

public final class LocationServicesHealthTrackerProbes {
    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInited;

    private LocationServicesHealthTrackerProbes() {
    }

    public static boolean[] get() {
        if (!$jacocoInited) {
            synchronized (LocationServicesHealthTrackerProbes.class) {
                if (!$jacocoInited) {
                    $jacocoData = LocationServicesHealthTracker.$jacocoInit(null, "$jacocoData", Object.class);
                    $jacocoInited = true;
                }
            }
        }
        return $jacocoData;
    }
}
