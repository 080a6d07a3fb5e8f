/*
 * Builds the injector's probe array on the first get under a class lock and caches it; the
 * volatile flag lets later calls skip the lock.
 */
package com.fenvevo.txresult.success;

public final class TransactionSuccessFragment_MembersInjector_ProbesHolder {
  private static volatile boolean INITIALIZED;

  private static Object CONST;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (TransactionSuccessFragment_MembersInjector_ProbesHolder.class) {
        if (!INITIALIZED) {
          CONST = (Object) TransactionSuccessFragment_MembersInjector.initProbes(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
