/*
 * Keeps the five-slot probe array that every method of FreshAuthStateProvider_Factory reads,
 * loaded on first use from its $jacocoInit.
 */
package com.fenvevo.identity.auth.implementation.helper;

public final class FreshAuthStateProvider_FactoryProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;
    
    // Lazily loads and caches the coverage probe array.
    public static Object get() {
    // A volatile flag read outside the lock and checked again inside it means one fetch, even when
    // the first calls race.
    if (!FreshAuthStateProvider_FactoryProbes.$jacocoInitialized) {
                synchronized (FreshAuthStateProvider_FactoryProbes.class) {
        if (!FreshAuthStateProvider_FactoryProbes.$jacocoInitialized) {
        FreshAuthStateProvider_FactoryProbes.$jacocoData = (Object) FreshAuthStateProvider_Factory.$jacocoInit(null, "$jacocoData", Object.class);
        FreshAuthStateProvider_FactoryProbes.$jacocoInitialized = true;
        }
                }
        }
        return FreshAuthStateProvider_FactoryProbes.$jacocoData;
    }
}
