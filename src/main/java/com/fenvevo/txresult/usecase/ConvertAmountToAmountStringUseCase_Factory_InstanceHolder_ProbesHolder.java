/*
 * Builds the two-slot probe array for the nested InstanceHolder the first time get is called, and
 * caches it. A volatile flag is checked outside and inside a class lock, so initProbes runs at
 * most once.
 */
package com.fenvevo.txresult.usecase;

public final class ConvertAmountToAmountStringUseCase_Factory_InstanceHolder_ProbesHolder {
  private static volatile boolean INITIALIZED;

  private static Object CONST;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (ConvertAmountToAmountStringUseCase_Factory_InstanceHolder_ProbesHolder.class) {
        if (!INITIALIZED) {
          CONST = (Object) ConvertAmountToAmountStringUseCase_Factory.InstanceHolder.initProbes(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
