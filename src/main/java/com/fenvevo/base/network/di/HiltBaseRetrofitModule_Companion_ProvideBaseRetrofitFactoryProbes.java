package com.fenvevo.base.network.di;

// Lazily fetches the coverage probe array of the factory once and caches it.
public final class HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactoryProbes {
  private static Object $jacocoData;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized(HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactoryProbes.class) {
        if (!initialized) {
          // $jacocoInit ignores its arguments, so nulls are passed. The result is this factory's
          // eight-slot probe array.
          $jacocoData = (Object) HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return $jacocoData;
  }
}
