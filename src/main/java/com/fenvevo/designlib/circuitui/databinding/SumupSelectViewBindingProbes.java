/*
 * Creates SumupSelectViewBinding's probe array lazily and only once, using a volatile flag checked
 * outside and inside a lock. data is assigned before the flag is set.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupSelectViewBindingProbes {
  private static Object data;

  private static volatile boolean __jacoco_isProbesInitialized;

  public static Object get() {
    if (!__jacoco_isProbesInitialized) {
      synchronized (SumupSelectViewBindingProbes.class) {
        if (!__jacoco_isProbesInitialized) {
          data = SumupSelectViewBinding.$jacocoInit(null, "$jacocoData", Object.class);
          __jacoco_isProbesInitialized = true;
        }
      }
    }
    return data;
  }
}
