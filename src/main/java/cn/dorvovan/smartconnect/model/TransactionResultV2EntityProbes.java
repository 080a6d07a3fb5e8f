/*
 * Lazily fetches, once, the probe array shared by TransactionResultV2Entity's methods;
 * double-checked locking lets concurrent first callers trigger only one lookup.
 */
package cn.dorvovan.smartconnect.model;

public final class TransactionResultV2EntityProbes {
  private static Object CONST;

  private static volatile boolean INITIALIZED;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (TransactionResultV2EntityProbes.class) {
        if (!INITIALIZED) {
          CONST = TransactionResultV2Entity.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
