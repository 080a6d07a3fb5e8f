/*
 * Declares an event type that carries no data. Its constructor does nothing except mark coverage
 * slots 0 and 1, which the probes holder supplies from a two-slot array.
 */
package com.fenvevo.merchant.reader.identitylib.event;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class LoginErrorEvent {
  public LoginErrorEvent() {
    boolean[] $jacocoInit = (boolean[]) LoginErrorEventProbes.get();
    $jacocoInit[0] = true;
    $jacocoInit[1] = true;
  }

  // Returns the coverage probe array registered for this class.
  public static boolean[] initProbes(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-6108851904386407315L,
        "com/fenvevo/merchant/reader/identitylib/event/LoginErrorEvent", 2);
  }
}
