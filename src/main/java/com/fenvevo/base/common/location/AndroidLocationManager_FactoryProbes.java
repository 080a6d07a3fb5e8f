/*
 * Lazily fetches the factory's probe array once and caches it. Double-checked locking on a
 * volatile flag lets concurrent first callers share the same array.
 */
package com.fenvevo.base.common.location;

final class AndroidLocationManager_FactoryProbes {
   private static boolean[] $jacocoData;
   private static volatile boolean $jacocoInitialized;

   static boolean[] get() {
      if (!$jacocoInitialized) {
         synchronized(AndroidLocationManager_FactoryProbes.class) {
            if (!$jacocoInitialized) {
               $jacocoData = AndroidLocationManager_Factory.$jacocoInit(null, "$jacocoData", Object.class);
               $jacocoInitialized = true;
            }
         }
      }
      return $jacocoData;
   }
}
