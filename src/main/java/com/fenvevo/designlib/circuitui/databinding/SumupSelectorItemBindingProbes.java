/*
 * Loads SumupSelectorItemBinding's coverage probes on the first get call and returns the same
 * cached object afterwards. Double-checked locking on a volatile flag guards the single load.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupSelectorItemBindingProbes {
  private static Object data;

  private static volatile boolean __jacoco_isProbesInitialized;

  public static Object get() {
    if (!__jacoco_isProbesInitialized) {
      synchronized (SumupSelectorItemBindingProbes.class) {
        if (!__jacoco_isProbesInitialized) {
          data = SumupSelectorItemBinding.$jacocoInit(null, "$jacocoData", Object.class);
          __jacoco_isProbesInitialized = true;
        }
      }
    }
    return data;
  }
}
