/*
 * Holds the probe array for the nested type UsbConnectionFailedEvent.Reason, fetched once through
 * Reason's $jacocoInit and shared by all callers.
 */
package com.fenvevo.merchant.reader.events;

public final class UsbConnectionFailedEventReasonProbes {
   private static Object $jacocoData;
   private static volatile boolean $jacocoInit;

   // Loads the coverage probe array once, on first use.
   public static Object get() {
      if (!$jacocoInit) {
         synchronized (UsbConnectionFailedEventReasonProbes.class) {
            if (!$jacocoInit) {
               // The three arguments are placeholders; the $jacocoInit methods shown in these
               // files ignore theirs, and only the returned array matters.
               $jacocoData = UsbConnectionFailedEvent.Reason.$jacocoInit(null, "$jacocoData", Object.class);
               $jacocoInit = true;
            }
         }
      }

      return $jacocoData;
   }
}
