/*
 * Lazily fetches LayoutGuidelinesBinding's coverage probe array once and caches it for all its
 * methods.
 */
package com.fenvevo.base.common.databinding;

public final class LayoutGuidelinesBindingProbes {
  private static Object value;

  private static volatile boolean initialized;

  @SuppressWarnings({"unchecked", "cast"})
  public static Object get() {
    // Double-checked: value is written before the volatile flag, so any thread seeing true also
    // sees value.
    if (!initialized) {
      synchronized (LayoutGuidelinesBindingProbes.class) {
        if (!initialized) {
          value = (Object) LayoutGuidelinesBinding.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return value;
  }
}
