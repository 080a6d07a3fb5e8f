package com.fenvevo.base.network.di;

// Lazily fetches the coverage probe array of the factory once and caches it.
public final class HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactoryProbes {
  private static Object $jacocoData;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized(HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactoryProbes.class) {
        if (!initialized) {
          // $jacocoInit ignores its lookup, name and type arguments, so passing null for each is
          // harmless.
          $jacocoData = (Object) HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return $jacocoData;
  }
}
