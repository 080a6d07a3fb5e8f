/*
 * Caches the coverage probe array for the Gson factory, loading it once under a class lock and
 * reading it without locking afterwards through the volatile INITIALIZED flag.
 */
package com.fenvevo.base.common.di;

public final class HiltBaseSerializationModule_Companion_ProvideGsonFactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (HiltBaseSerializationModule_Companion_ProvideGsonFactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = (Object) HiltBaseSerializationModule_Companion_ProvideGsonFactory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
