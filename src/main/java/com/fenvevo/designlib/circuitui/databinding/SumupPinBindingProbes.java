/*
 * Caches the probe array of SumupPinBinding: get calls its $jacocoInit once, under double-checked
 * locking, and returns the same object on every call.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupPinBindingProbes {
  private static volatile boolean INITIALIZED;

  private static Object CONST;

  // Lazily fetches the coverage probe array once.
  public static Object get() {
    if (!INITIALIZED)
      synchronized (SumupPinBindingProbes.class) {
        if (!INITIALIZED) {
          CONST = (Object) SumupPinBinding.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    return CONST;
  }
}
