/*
 * Creates the probe array for SetupPrintingUseCase_Factory on first use under a class lock and
 * returns the cached array afterwards.
 */
package com.fenvevo.txresult.usecase;

public final class SetupPrintingUseCase_Factory_ProbesHolder {
  private static volatile boolean INITIALIZED;

  private static Object CONST;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (SetupPrintingUseCase_Factory_ProbesHolder.class) {
        if (!INITIALIZED) {
          CONST = (Object) SetupPrintingUseCase_Factory.initProbes(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
