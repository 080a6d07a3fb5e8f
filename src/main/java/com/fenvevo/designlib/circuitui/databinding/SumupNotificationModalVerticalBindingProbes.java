/*
 * Returns one shared probe array for the binding class. The array is fetched on the first call
 * under a class lock, and a volatile flag lets later calls skip the lock.
 */
package com.fenvevo.designlib.circuitui.databinding;

public final class SumupNotificationModalVerticalBindingProbes {
  private static Object value;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized (SumupNotificationModalVerticalBindingProbes.class) {
        if (!initialized) {
          value = (Object) SumupNotificationModalVerticalBinding.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return value;
  }
}
