package com.fenvevo.merchant.reader.helpers;

/**
 * Holds the coverage probe array for TransactionStatusScreenFeatureFlag_Factory and loads it on
 * first use under the class lock. The volatile flag lets later calls skip the lock.
 */
public final class TransactionStatusScreenFeatureFlagProbes {
  private static Object value;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized(TransactionStatusScreenFeatureFlagProbes.class) {
        if (!initialized) {
          value = TransactionStatusScreenFeatureFlag_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return value;
  }
}
