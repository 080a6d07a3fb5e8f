/*
 * Caches the five-slot probe array used by every method of CoroutinesDispatcherProvider_Factory,
 * fetched once from its $jacocoInit.
 */
package com.fenvevo.identity.auth.implementation.helper;

public final class CoroutinesDispatcherProvider_FactoryProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;
    
    // Lazily loads and caches the coverage probe array.
    public static Object get() {
    // The unlocked check of the volatile flag is the fast path; the locked recheck prevents a
    // second fetch when two threads arrive first together.
    if (!CoroutinesDispatcherProvider_FactoryProbes.$jacocoInitialized) {
                synchronized (CoroutinesDispatcherProvider_FactoryProbes.class) {
        if (!CoroutinesDispatcherProvider_FactoryProbes.$jacocoInitialized) {
        CoroutinesDispatcherProvider_FactoryProbes.$jacocoData = (Object) CoroutinesDispatcherProvider_Factory.$jacocoInit(null, "$jacocoData", Object.class);
        // Set after the array is stored so a reader seeing true also sees the array.
        CoroutinesDispatcherProvider_FactoryProbes.$jacocoInitialized = true;
        }
                }
        }
        return CoroutinesDispatcherProvider_FactoryProbes.$jacocoData;
    }
}
