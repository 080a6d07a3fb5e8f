/*
 * Fetches the probe array of HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory on
 * the first get and returns the same object afterwards. The unsynchronized check of the volatile
 * flag keeps later calls lock-free, and the second check inside the lock stops two racing threads
 * from both calling $jacocoInit.
 */
package com.fenvevo.merchant.reader.monitoring.cube;

/* Lazily loads and caches the coverage probe array of HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory. */
public final class HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactoryProbes {
    private static Object CONST;
    
    private static volatile boolean INITIALIZED;
    
    public static Object get() {
        if (!(INITIALIZED)) {
            synchronized (HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactoryProbes.class) {
                if (!(INITIALIZED)) {
                    CONST = (java.lang.Object) HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory.$jacocoInit((java.lang.invoke.MethodHandles.Lookup) null, "$jacocoData", java.lang.Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
