/*
 * Creates the view-model factory factory's probe array once, on the first get, using
 * double-checked locking. The volatile flag lets later callers skip the lock.
 */
package com.fenvevo.txresult.success;

public final class TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory_ProbesHolder {
  private static volatile boolean INITIALIZED;

  private static Object CONST;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory_ProbesHolder.class) {
        if (!INITIALIZED) {
          CONST = (Object) TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory.initProbes(null, "$jacocoData", Object.class);
          // The flag is set only after CONST is assigned, so any thread that reads true also sees
          // the array.
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
