/*
 * Supplies the probe array of MerchantEnvironmentModifier_Factory, obtaining it once by calling
 * that class's $jacocoInit and caching it.
 */
package com.fenvevo.base.analytics.observability.modifiers;

// Lazily loads and caches the coverage probe array of MerchantEnvironmentModifier_Factory.
public final class MerchantEnvironmentModifier_Factory_Probes {
  private static volatile boolean initialized;

  private static Object $jacocoStaticProbesContainer;

  public static Object get() {
    if (!initialized) {
        synchronized (MerchantEnvironmentModifier_Factory_Probes.class) {
            if (!initialized) {
                $jacocoStaticProbesContainer = com.fenvevo.base.analytics.observability.modifiers.MerchantEnvironmentModifier_Factory.$jacocoInit(null, "$jacocoData", Object.class);
                initialized = true;
            }
        }
    }
    // After the first get() the same array object is returned to every caller, so all probe writes
    // in the factory land in one shared array.
    return $jacocoStaticProbesContainer;
  }
}
