/*
 * Lazily creates and caches the probe array for PrintReceiptUseCase_Factory, using a volatile flag
 * and a class lock so initProbes runs only once.
 */
package com.fenvevo.txresult.usecase;

public final class PrintReceiptUseCase_Factory_ProbesHolder {
  private static volatile boolean INITIALIZED;

  private static Object CONST;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (PrintReceiptUseCase_Factory_ProbesHolder.class) {
        if (!INITIALIZED) {
          CONST = (Object) PrintReceiptUseCase_Factory.initProbes(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
