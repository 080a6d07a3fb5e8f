package io.renbeza.client.meta.process;

/**
 * Lazily loads and caches the coverage probe array of {@link UtilBuildConfig}.
 */
public final class UtilBuildConfigProbes {

  private static Object value;

  private static volatile boolean initialized;

  public static Object get() {
    // Checked again under the lock, so only one caller ever loads the probes.
    if (!initialized) {
      synchronized (UtilBuildConfigProbes.class) {
        if (!initialized) {
          value = (Object) UtilBuildConfig.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return value;
  }
}
