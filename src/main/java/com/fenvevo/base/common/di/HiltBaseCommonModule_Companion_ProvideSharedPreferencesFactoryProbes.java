/*
 * Holds the coverage probe array for the SharedPreferences factory, loaded on first get under a
 * class lock; CONST is written before the volatile flag, so threads that see the flag set also see
 * the array.
 */
package com.fenvevo.base.common.di;

public final class HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = (Object) HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
