/*
 * Lazily fetches, once per process, the four-entry coverage probe array for the anonymous callback
 * in LocationServicesHealthTracker, using double-checked locking.
 */
package com.fenvevo.base.common.location;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class LocationServicesHealthTrackerCallbackProbes {
    private static boolean[] $jacocoData;
    private static volatile boolean $jacocoInited;

    private LocationServicesHealthTrackerCallbackProbes() {
    }

    public static boolean[] get() {
        if (!$jacocoInited) {
            synchronized (LocationServicesHealthTrackerCallbackProbes.class) {
                if (!$jacocoInited) {
                    // Probes of the availability check callback declared in LocationServicesHealthTracker
                    $jacocoData = Offline.getProbes(8028942224688576936L,
                            "com/fenvevo/base/common/location/LocationServicesHealthTracker$1", 4);
                    // Set after the array is assigned. The volatile write makes the array visible
                    // to any thread that later reads the flag as true, so those threads skip the
                    // lock.
                    $jacocoInited = true;
                }
            }
        }
        return $jacocoData;
    }
}
