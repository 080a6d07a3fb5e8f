package io.renbeza.client.meta.dispatch;

/**
 * Lazily loads and caches the coverage probe array of {@link RequestRegistry}.
 */
public final class RequestRegistryProbes {

  private static Object value;

  private static volatile boolean initialized;

  public static Object get() {
    // Checked again under the lock, so only one caller ever loads the probes.
    if (!initialized) {
      synchronized (RequestRegistryProbes.class) {
        if (!initialized) {
          value = (Object) RequestRegistry.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return value;
  }
}
