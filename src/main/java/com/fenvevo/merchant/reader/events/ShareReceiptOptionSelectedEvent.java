/*
 * Records coverage for a stateless event type whose constructor sets both slots of the probe array
 * held by ShareReceiptOptionSelectedEventProbes.
 */
package com.fenvevo.merchant.reader.events;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class ShareReceiptOptionSelectedEvent {
   public ShareReceiptOptionSelectedEvent() {
      boolean[] b = (boolean[]) ShareReceiptOptionSelectedEventProbes.get();
      b[0] = true;
      b[1] = true;
   }

   /**
    * Fetches this class's two-slot probe array from the JaCoCo offline runtime; the three
    * parameters go unused.
    */
   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
      return Offline.getProbes(5808607875429236193L, "com/fenvevo/merchant/reader/events/ShareReceiptOptionSelectedEvent", 2);
   }
}
