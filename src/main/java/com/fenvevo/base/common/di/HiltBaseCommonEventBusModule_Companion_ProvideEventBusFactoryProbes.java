/*
 * Caches the coverage probe array for the EventBus factory; the first get loads it under a class
 * lock, and the volatile INITIALIZED flag lets every later call return CONST without locking.
 */
package com.fenvevo.base.common.di;

public final class HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactoryProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactoryProbes.class) {
                if (!INITIALIZED) {
                    CONST = (Object) HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
