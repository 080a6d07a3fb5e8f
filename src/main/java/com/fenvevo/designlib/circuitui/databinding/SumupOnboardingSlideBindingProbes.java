/*
 * Caches the probe array of SumupOnboardingSlideBinding: get calls its $jacocoInit once, under
 * double-checked locking, and returns that same object on every later call.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupOnboardingSlideBindingProbes {
  private static volatile boolean INITIALIZED;

  private static Object CONST;

  // Lazily fetches the coverage probe array once.
  public static Object get() {
    if (!INITIALIZED)
      synchronized (SumupOnboardingSlideBindingProbes.class) {
        if (!INITIALIZED) {
          CONST = (Object) SumupOnboardingSlideBinding.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    return CONST;
  }
}
