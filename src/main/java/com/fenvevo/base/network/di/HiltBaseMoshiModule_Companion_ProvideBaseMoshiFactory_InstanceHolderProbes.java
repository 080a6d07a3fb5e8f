package com.fenvevo.base.network.di;

// Lazily fetches the coverage probe array of the instance holder once and caches it.
public final class HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory_InstanceHolderProbes {
  private static Object $jacocoData;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized(HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory_InstanceHolderProbes.class) {
        if (!initialized) {
          // This holds the holder's own two-slot array, separate from the factory's six-slot one,
          // so its probe indices restart at 0.
          $jacocoData = (Object) HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return $jacocoData;
  }
}
