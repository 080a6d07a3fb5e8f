/*
 * Lazily fetches the AndroidLocationManager probe array once and caches it. Double-checked locking
 * on a volatile flag lets concurrent first callers share one array.
 */
package com.fenvevo.base.common.location;

final class AndroidLocationManagerProbes {
   private static boolean[] $jacocoData;
   private static volatile boolean $jacocoInitialized;

   static boolean[] get() {
      if (!$jacocoInitialized) {
         synchronized(AndroidLocationManagerProbes.class) {
            if (!$jacocoInitialized) {
               $jacocoData = AndroidLocationManager.$jacocoInit(null, "$jacocoData", Object.class);
               $jacocoInitialized = true;
            }
         }
      }
      return $jacocoData;
   }
}
