/*
 * Caches the outer factory's coverage probe array, which its constructor, get, create and
 * provideIdentityObservabilityProvider all read. After the first fetch under the class lock, reads
 * go through the volatile flag alone.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

/*
 * Lazily fetches and caches the coverage probe array.
 */
public final class HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactoryProbes {
  private static Object CONST;

  private static volatile boolean INITIALIZED;

  public static Object get() {
    if(INITIALIZED) {
      return CONST;
    }      synchronized (HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactoryProbes.class) {
    if (!INITIALIZED) {
    CONST = HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory.$jacocoInit(null, "$jacocoData", Object.class);
    // Set only after CONST is assigned, so the unlocked fast path never returns an unset value.
    INITIALIZED = true;
    }  }
    return CONST;
  }
}
