/*
 * Caches the two-slot probe array of CoroutinesDispatcherProvider_Factory.InstanceHolder, kept
 * apart from the outer factory's array.
 */
package com.fenvevo.identity.auth.implementation.helper;

public final class CoroutinesDispatcherProvider_Factory_InstanceHolderProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;
    
    // Lazily loads and caches the coverage probe array.
    public static Object get() {
    // Double-checked locking: callers after the first skip the lock, and threads racing on the
    // first call fetch once because the flag is checked again under the lock.
    if (!CoroutinesDispatcherProvider_Factory_InstanceHolderProbes.$jacocoInitialized) {
                synchronized (CoroutinesDispatcherProvider_Factory_InstanceHolderProbes.class) {
        if (!CoroutinesDispatcherProvider_Factory_InstanceHolderProbes.$jacocoInitialized) {
        // Called from the holder's static block before INSTANCE is set; null and the other two
        // arguments are ignored by the callee.
        CoroutinesDispatcherProvider_Factory_InstanceHolderProbes.$jacocoData = (Object) CoroutinesDispatcherProvider_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
        CoroutinesDispatcherProvider_Factory_InstanceHolderProbes.$jacocoInitialized = true;
        }
                }
        }
        return CoroutinesDispatcherProvider_Factory_InstanceHolderProbes.$jacocoData;
    }
}
