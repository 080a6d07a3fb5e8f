/*
 * Makes a null check without a lock and a second check under the class lock. The factory's probe
 * lookup therefore runs only once, even when several threads arrive first together.
 */
package com.fenvevo.merchant.reader.identitylib.util;

// Lazily loads and caches the coverage probes of Utils_DeviceUuidFactory_Factory.
public final class Utils_DeviceUuidFactory_Factory_Probes {
  private static boolean[] $jacocoData;

  public static boolean[] getProbes() {
    if (!$jacocoInit()) {
      synchronized (Utils_DeviceUuidFactory_Factory_Probes.class) {
        if (!$jacocoInit()) {
          boolean[] $jacocoInited = Utils_DeviceUuidFactory_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          $jacocoData = $jacocoInited;
        }
      }
    }

    return $jacocoData;
  }

  private static boolean $jacocoInit() {
    return $jacocoData != null;
  }
}
