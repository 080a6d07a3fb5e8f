/*
 * Supplies PaginationLoadingViewHolderBinding's coverage probe array, fetching it once and reusing
 * it on later calls.
 */
package com.fenvevo.base.common.databinding;

public final class PaginationLoadingViewHolderBindingProbes {
  private static Object value;

  private static volatile boolean initialized;

  @SuppressWarnings({"unchecked", "cast"})
  public static Object get() {
    // The volatile flag is set only after value, so readers that skip the lock still see the
    // stored array.
    if (!initialized) {
      synchronized (PaginationLoadingViewHolderBindingProbes.class) {
        if (!initialized) {
          value = (Object) PaginationLoadingViewHolderBinding.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return value;
  }
}
