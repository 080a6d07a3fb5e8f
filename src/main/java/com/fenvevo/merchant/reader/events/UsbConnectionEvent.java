/*
 * Records coverage for a stateless event type; each construction marks both slots of the probe
 * array from UsbConnectionEventProbes.
 */
package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class UsbConnectionEvent {
   public UsbConnectionEvent() {
      boolean[] b = (boolean[]) UsbConnectionEventProbes.get();
      b[0] = true;
      b[1] = true;
   }

   /**
    * Requests a two-slot probe array from the JaCoCo offline runtime, ignoring its parameters.
    */
   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
      return Offline.getProbes(-2308062940878438254L, "com/fenvevo/merchant/reader/events/UsbConnectionEvent", 2);
   }
}
