/*
 * Lazily loads and caches the two-slot coverage probe array for the EventBus factory's
 * InstanceHolder, using a volatile flag and a class lock so the holder's $jacocoInit runs only
 * once across threads.
 */
package com.fenvevo.base.common.di;

public final class HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactoryInstanceHolderProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactoryInstanceHolderProbes.class) {
                if (!INITIALIZED) {
                    CONST = (Object) HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
