/*
 * Holds the two-slot probe array of AuthErrorHelper_Factory.InstanceHolder, apart from the outer
 * factory's five-slot array.
 */
package com.fenvevo.identity.auth.implementation.helper;

public final class AuthErrorHelper_Factory_InstanceHolderProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;
    
    // Lazily loads and caches the coverage probe array.
    public static Object get() {
    if (!AuthErrorHelper_Factory_InstanceHolderProbes.$jacocoInitialized) {
                synchronized (AuthErrorHelper_Factory_InstanceHolderProbes.class) {
        if (!AuthErrorHelper_Factory_InstanceHolderProbes.$jacocoInitialized) {
        // Reached from InstanceHolder's static initializer before INSTANCE is assigned; the callee
        // ignores all three arguments and returns the runtime's array for the nested class.
        AuthErrorHelper_Factory_InstanceHolderProbes.$jacocoData = (Object) AuthErrorHelper_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
        AuthErrorHelper_Factory_InstanceHolderProbes.$jacocoInitialized = true;
        }
                }
        }
        return AuthErrorHelper_Factory_InstanceHolderProbes.$jacocoData;
    }
}
