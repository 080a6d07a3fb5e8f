/*
 * Holds the factory's probe array in a static field, loads it once under double-checked locking,
 * and returns the same array on every later call.
 */
package com.fenvevo.merchant.reader.controllers.usecase;

// Lazily fetches and caches the coverage probe array of the factory.
public final class GetIsSoloPrinterConnectedUseCase_FactoryProbes {
  private static Object _$jacocoInit;

  private static volatile boolean _$jacocoStatic;

  public static Object get() {
    if (!_$jacocoStatic) {
      synchronized (GetIsSoloPrinterConnectedUseCase_FactoryProbes.class) {
        if (!_$jacocoStatic) {
          _$jacocoInit = GetIsSoloPrinterConnectedUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          // The flag is volatile and is written after the array, so any thread that reads it as
          // true also sees the stored array.
          _$jacocoStatic = true;
        }
      }
    }
    return _$jacocoInit;
  }
}
