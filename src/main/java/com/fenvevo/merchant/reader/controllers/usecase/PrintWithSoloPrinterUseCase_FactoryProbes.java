/*
 * Caches the printing factory's probe array after the first call. Later calls skip the lock
 * because the volatile flag is already true and publishes the array safely.
 */
package com.fenvevo.merchant.reader.controllers.usecase;

// Lazily fetches and caches the coverage probe array of the factory.
public final class PrintWithSoloPrinterUseCase_FactoryProbes {
  private static Object _$jacocoInit;

  private static volatile boolean _$jacocoStatic;

  public static Object get() {
    if (!_$jacocoStatic) {
      synchronized (PrintWithSoloPrinterUseCase_FactoryProbes.class) {
        if (!_$jacocoStatic) {
          _$jacocoInit = PrintWithSoloPrinterUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          _$jacocoStatic = true;
        }
      }
    }
    return _$jacocoInit;
  }
}
