/*
 * Keeps the two-slot probe array of FreshAuthStateProvider_Factory.InstanceHolder, separate from
 * the outer factory's five-slot array.
 */
package com.fenvevo.identity.auth.implementation.helper;

public final class FreshAuthStateProvider_Factory_InstanceHolderProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;
    
    // Lazily loads and caches the coverage probe array.
    public static Object get() {
    // Later calls return without locking; under the lock, the second check keeps threads racing on
    // the first call from fetching again.
    if (!FreshAuthStateProvider_Factory_InstanceHolderProbes.$jacocoInitialized) {
                synchronized (FreshAuthStateProvider_Factory_InstanceHolderProbes.class) {
        if (!FreshAuthStateProvider_Factory_InstanceHolderProbes.$jacocoInitialized) {
        FreshAuthStateProvider_Factory_InstanceHolderProbes.$jacocoData = (Object) FreshAuthStateProvider_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
        // The flag is set after the array is stored, so any thread that reads true also sees the
        // stored array.
        FreshAuthStateProvider_Factory_InstanceHolderProbes.$jacocoInitialized = true;
        }
                }
        }
        return FreshAuthStateProvider_Factory_InstanceHolderProbes.$jacocoData;
    }
}
