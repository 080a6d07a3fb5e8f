package com.fenvevo.merchant.reader.databinding;

/** Lazily loads and caches the coverage probe array of the binding class. */
public final class SumupFragmentContainerBindingProbes {
  private static Object cachedProbes;

  private static volatile boolean initialized;

  /**
   * Loads the array once and caches it. The check repeated inside the lock stops two threads that
   * both saw false from loading it twice.
   */
  public static Object get() {
    if (!initialized) {
      synchronized (SumupFragmentContainerBindingProbes.class) {
        if (!initialized) {
          cachedProbes = SumupFragmentContainerBinding.$jacocoInit(null, "$jacocoData",
              Object.class);
          initialized = true;
        }
      }
    }
    return cachedProbes;
  }
}
