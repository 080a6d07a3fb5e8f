package io.renbeza.client.meta.format2;

/**
 * Lazily loads and caches the coverage probe array of {@link ReceiptBuildConfig}.
 */
public final class ReceiptBuildConfigProbes {

  private static Object value;

  private static volatile boolean initialized;

  public static Object get() {
    // Checked again under the lock, so only one caller ever loads the probes.
    if (!initialized) {
      synchronized (ReceiptBuildConfigProbes.class) {
        if (!initialized) {
          value = (Object) ReceiptBuildConfig.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return value;
  }
}
