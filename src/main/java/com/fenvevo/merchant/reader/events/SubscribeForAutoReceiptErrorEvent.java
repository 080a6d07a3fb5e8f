/*
 * Records coverage for a stateless event type whose constructor marks both slots of the probe
 * array held by SubscribeForAutoReceiptErrorEventProbes.
 */
package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class SubscribeForAutoReceiptErrorEvent {
   public SubscribeForAutoReceiptErrorEvent() {
      boolean[] b = (boolean[]) SubscribeForAutoReceiptErrorEventProbes.get();
      b[0] = true;
      b[1] = true;
   }

   /**
    * Returns the two-slot probe array from the JaCoCo offline runtime; none of the three
    * parameters is read.
    */
   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
      return Offline.getProbes(8849261396713441908L, "com/fenvevo/merchant/reader/events/SubscribeForAutoReceiptErrorEvent", 2);
   }
}
