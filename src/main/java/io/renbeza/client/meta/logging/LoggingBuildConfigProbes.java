package io.renbeza.client.meta.logging;

/**
 * Lazily loads and caches the coverage probe array of {@link LoggingBuildConfig}.
 */
public final class LoggingBuildConfigProbes {

  private static Object value;

  private static volatile boolean initialized;

  public static Object get() {
    // Checked again under the lock, so only one caller ever loads the probes.
    if (!initialized) {
      synchronized (LoggingBuildConfigProbes.class) {
        if (!initialized) {
          value = (Object) LoggingBuildConfig.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return value;
  }
}
