package com.fenvevo.merchant.reader.databinding;

/** Lazily loads and caches the coverage probe array of the binding class. */
public final class SumupFragmentReaderNotFoundBindingProbes {
  private static Object cachedProbes;

  private static volatile boolean initialized;

  /**
   * Loads the array once and returns the cached one afterwards. The check repeated under the lock
   * stops two threads from both loading it.
   */
  public static Object get() {
    if (!initialized) {
      synchronized (SumupFragmentReaderNotFoundBindingProbes.class) {
        if (!initialized) {
          cachedProbes = SumupFragmentReaderNotFoundBinding.$jacocoInit(null, "$jacocoData",
              Object.class);
          initialized = true;
        }
      }
    }
    return cachedProbes;
  }
}
