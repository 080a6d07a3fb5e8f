/*
 * Lazily fetches the binding class's probe array once and hands that same object to every caller.
 * A volatile flag with double-checked locking keeps concurrent first calls from fetching it twice.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupNotificationModalHorizontalDestructiveBindingProbes {
  private static Object value;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized (SumupNotificationModalHorizontalDestructiveBindingProbes.class) {
        if (!initialized) {
          value = (Object) SumupNotificationModalHorizontalDestructiveBinding.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return value;
  }
}
