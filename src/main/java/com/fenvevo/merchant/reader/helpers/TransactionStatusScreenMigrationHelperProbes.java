package com.fenvevo.merchant.reader.helpers;

/**
 * Caches the coverage probe array for TransactionStatusScreenMigrationHelper_Factory. It fetches
 * the array once inside a synchronized block, and the volatile flag makes the stored value visible
 * to other threads.
 */
public final class TransactionStatusScreenMigrationHelperProbes {
  private static Object value;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized(TransactionStatusScreenMigrationHelperProbes.class) {
        if (!initialized) {
          value = TransactionStatusScreenMigrationHelper_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return value;
  }
}
