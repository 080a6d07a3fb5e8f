/*
 * Creates PaginationLoadingErrorViewHolderBinding's probe array on first use and returns the same
 * array afterwards.
 */
package com.fenvevo.base.common.databinding;

public final class PaginationLoadingErrorViewHolderBindingProbes {
  private static Object value;

  private static volatile boolean initialized;

  @SuppressWarnings({"unchecked", "cast"})
  public static Object get() {
    // The lock is taken only before initialization; the volatile flag, set after value, makes
    // value visible to readers.
    if (!initialized) {
      synchronized (PaginationLoadingErrorViewHolderBindingProbes.class) {
        if (!initialized) {
          value = (Object) PaginationLoadingErrorViewHolderBinding.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return value;
  }
}
