/*
 * Caches the six-slot probe array for ConvertAmountToAmountStringUseCase_Factory, creating it once
 * under double-checked locking on the first get.
 */
package com.fenvevo.txresult.usecase;

public final class ConvertAmountToAmountStringUseCase_Factory_ProbesHolder {
  private static volatile boolean INITIALIZED;

  private static Object CONST;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (ConvertAmountToAmountStringUseCase_Factory_ProbesHolder.class) {
        if (!INITIALIZED) {
          CONST = (Object) ConvertAmountToAmountStringUseCase_Factory.initProbes(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
