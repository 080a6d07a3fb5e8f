/*
 * Defines an event type that has no fields and no behavior apart from its constructor. The
 * constructor only marks slots 0 and 1 of a two-slot coverage array, so instances differ by type
 * alone.
 */
package com.fenvevo.merchant.reader.identitylib.event;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class LoginConfigurationEvent {
  public LoginConfigurationEvent() {
    boolean[] $jacocoInit = (boolean[]) LoginConfigurationEventProbes.get();
    $jacocoInit[0] = true;
    $jacocoInit[1] = true;
  }

  // Returns the coverage probe array registered for this class.
  public static boolean[] initProbes(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-4094515797535724165L,
        "com/fenvevo/merchant/reader/identitylib/event/LoginConfigurationEvent", 2);
  }
}
