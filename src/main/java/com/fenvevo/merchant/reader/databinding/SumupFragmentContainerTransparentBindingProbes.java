package com.fenvevo.merchant.reader.databinding;

/** Lazily loads and caches the coverage probe array of the binding class. */
public final class SumupFragmentContainerTransparentBindingProbes {
  private static Object cachedProbes;

  private static volatile boolean initialized;

  /**
   * Loads the array once and caches it. The second check under the lock keeps two racing threads
   * from both loading it.
   */
  public static Object get() {
    if (!initialized) {
      synchronized (SumupFragmentContainerTransparentBindingProbes.class) {
        if (!initialized) {
          cachedProbes = SumupFragmentContainerTransparentBinding.$jacocoInit(null, "$jacocoData",
              Object.class);
          initialized = true;
        }
      }
    }
    return cachedProbes;
  }
}
