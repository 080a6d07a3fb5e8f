/*
 * Reads location provider names from a LocationManager and normalises the result. A null list
 * becomes an empty one, and a list whose single entry is the passive provider is also reported as
 * empty. Both the enabled-only and the all-providers entry points go through getProviders.
 */
package com.fenvevo.base.common.location;

import android.location.LocationManager;

import java.lang.invoke.MethodHandles;
import java.util.Collections;
import java.util.List;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class SystemLocationServicesUtils {

    public SystemLocationServicesUtils() {
        boolean[] probes = SystemLocationServicesUtilsProbes.get();
        probes[0] = true;
    }

    public static List<String> getEnabledProviders(LocationManager locationManager) {
        boolean[] probes = SystemLocationServicesUtilsProbes.get();
        List<String> providers = getProviders(locationManager, true);
        probes[1] = true;
        return providers;
    }

    public static List<String> getAllProviders(LocationManager locationManager) {
        boolean[] probes = SystemLocationServicesUtilsProbes.get();
        List<String> providers = getProviders(locationManager, false);
        probes[2] = true;
        return providers;
    }

    // A list holding only the passive provider counts as no providers at all
    public static List<String> getProviders(LocationManager locationManager, boolean enabledOnly) {
        boolean[] probes = SystemLocationServicesUtilsProbes.get();
        List<String> providers = locationManager.getProviders(enabledOnly);
        // Empty results are immutable lists, so adding to them throws
        // UnsupportedOperationException; a kept list is the one the LocationManager returned.
        if (providers == null) {
            List<String> emptyList = Collections.emptyList();
            probes[3] = true;
            return emptyList;
        }
        // Only a list of exactly one name is checked. ["gps", "passive"] and an empty list are
        // returned unchanged, ["passive"] becomes empty, and ["gps"] is kept.
        if (providers.size() != 1) {
            probes[4] = true;
        } else if (providers.get(0).equals("passive")) {
            List<String> emptyList = Collections.emptyList();
            probes[6] = true;
            return emptyList;
        } else {
            probes[5] = true;
        }
        probes[7] = true;
        return providers;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-2060325795133482285L, "com/fenvevo/base/common/location/SystemLocationServicesUtils", 8);
    }

}
