/*
 * Caches the binding class's probe array after the first call. The volatile initialized flag,
 * checked again under the class lock, ensures that only one thread performs the fetch.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupNotificationModalHotizontalBindingProbes {
  private static Object value;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized (SumupNotificationModalHotizontalBindingProbes.class) {
        if (!initialized) {
          value = (Object) SumupNotificationModalHotizontalBinding.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return value;
  }
}
