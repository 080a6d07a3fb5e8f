/*
 * Checks for the array without a lock, then checks again inside a lock on the class, so that
 * concurrent first callers fetch it from the factory only once. Later calls return the cached
 * field directly.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin;

// Lazily loads and caches the coverage probes of AppAuthRequestConfigProvider_Factory.
public final class AppAuthRequestConfigProvider_Factory_Probes {
  private static boolean[] $jacocoData;

  public static boolean[] getProbes() {
    if (!$jacocoInit()) {
      synchronized (AppAuthRequestConfigProvider_Factory_Probes.class) {
        if (!$jacocoInit()) {
          boolean[] $jacocoInited = AppAuthRequestConfigProvider_Factory.$jacocoInit(null, "$jacocoData", Object.class);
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
