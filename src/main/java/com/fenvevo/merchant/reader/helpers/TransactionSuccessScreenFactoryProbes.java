package com.fenvevo.merchant.reader.helpers;

/**
 * Keeps the coverage probe array for TransactionSuccessScreenFactory_Factory. It loads the array
 * lazily under a class lock, then returns the cached value without locking.
 */
public final class TransactionSuccessScreenFactoryProbes {
  private static Object value;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized(TransactionSuccessScreenFactoryProbes.class) {
        if (!initialized) {
          value = TransactionSuccessScreenFactory_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return value;
  }
}
