/*
 * Fetches and caches the coverage probe array of the nested InstanceHolder, which its constructor
 * and static initializer use. The first caller takes the class lock and calls $jacocoInit. Later
 * callers get the cached array without locking.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

/*
 * Lazily fetches and caches the coverage probe array.
 */
public final class HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactoryInstanceHolderProbes {
  private static Object CONST;

  private static volatile boolean INITIALIZED;

  public static Object get() {
    if(INITIALIZED) {
      return CONST;
    }      synchronized (HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactoryInstanceHolderProbes.class) {
    // The check is repeated under the lock so that a thread which waited for the lock does not
    // fetch the array a second time.
    if (!INITIALIZED) {
    CONST = HiltIdentityLibObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
    INITIALIZED = true;
    }  }
    return CONST;
  }
}
