/*
 * Loads the wake-up factory's probe array once inside a class-level lock, then returns the cached
 * array without locking on later calls.
 */
package com.fenvevo.merchant.reader.controllers.usecase;

// Lazily fetches and caches the coverage probe array of the factory.
public final class WakeupCardReaderUseCase_FactoryProbes {
  private static Object _$jacocoInit;

  private static volatile boolean _$jacocoStatic;

  public static Object get() {
    if (!_$jacocoStatic) {
      synchronized (WakeupCardReaderUseCase_FactoryProbes.class) {
        if (!_$jacocoStatic) {
          _$jacocoInit = WakeupCardReaderUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          _$jacocoStatic = true;
        }
      }
    }
    return _$jacocoInit;
  }
}
