package com.fenvevo.base.common.environment;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HashCombiner {

  /**
   * Adds the string's hash code to the given hash and multiplies the sum by the coefficient.
   */
  public static int combineHash(String value, int hash, int coefficient) {
    boolean[] $jacocoInit = (boolean[]) HashCombinerProbes.get();
    $jacocoInit[0] = true;
    // Int arithmetic wraps silently on overflow, and a null value throws NullPointerException. For
    // example, ("a", 3, 31) gives (97 + 3) * 31 = 3100.
    int combined = (value.hashCode() + hash) * coefficient;
    $jacocoInit[1] = true;
    return combined;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-7682079547641459074L, "com/fenvevo/base/common/environment/a", 2);
  }
}
