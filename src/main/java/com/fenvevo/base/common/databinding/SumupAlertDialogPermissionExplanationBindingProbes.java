/*
 * Caches SumupAlertDialogPermissionExplanationBinding's coverage probe array after the first call,
 * so every later call returns the same array.
 */
package com.fenvevo.base.common.databinding;

public final class SumupAlertDialogPermissionExplanationBindingProbes {
  private static Object value;

  private static volatile boolean initialized;

  @SuppressWarnings({"unchecked", "cast"})
  public static Object get() {
    // Double-checked locking: value is assigned before the volatile flag, so a reader seeing the
    // flag also sees value.
    if (!initialized) {
      synchronized (SumupAlertDialogPermissionExplanationBindingProbes.class) {
        if (!initialized) {
          value = (Object) SumupAlertDialogPermissionExplanationBinding.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return value;
  }
}
