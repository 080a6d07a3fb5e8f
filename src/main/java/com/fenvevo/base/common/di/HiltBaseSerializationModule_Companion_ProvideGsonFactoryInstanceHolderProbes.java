/*
 * Lazily loads the two-slot coverage probe array for the Gson factory's InstanceHolder, using
 * double-checked locking on this class so that $jacocoInit is called only once.
 */
package com.fenvevo.base.common.di;

public final class HiltBaseSerializationModule_Companion_ProvideGsonFactoryInstanceHolderProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (HiltBaseSerializationModule_Companion_ProvideGsonFactoryInstanceHolderProbes.class) {
                if (!INITIALIZED) {
                    CONST = (Object) HiltBaseSerializationModule_Companion_ProvideGsonFactory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
