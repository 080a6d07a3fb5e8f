/*
 * Caches SumupSideNavigationComponentIconsOnlyBinding's probe array the first time get runs. A
 * volatile flag checked before and inside the class lock keeps $jacocoInit to a single call, and
 * data is stored before the flag.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupSideNavigationComponentIconsOnlyBindingProbes {
  private static Object data;

  private static volatile boolean __jacoco_isProbesInitialized;

  public static Object get() {
    if (!__jacoco_isProbesInitialized) {
      synchronized (SumupSideNavigationComponentIconsOnlyBindingProbes.class) {
        if (!__jacoco_isProbesInitialized) {
          data = SumupSideNavigationComponentIconsOnlyBinding.$jacocoInit(null, "$jacocoData",
              Object.class);
          __jacoco_isProbesInitialized = true;
        }
      }
    }
    return data;
  }
}
