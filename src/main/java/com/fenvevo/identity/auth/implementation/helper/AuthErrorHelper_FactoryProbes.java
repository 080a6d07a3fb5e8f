/*
 * Holds the five-slot probe array shared by every method of AuthErrorHelper_Factory, loaded once
 * from its $jacocoInit.
 */
package com.fenvevo.identity.auth.implementation.helper;

public final class AuthErrorHelper_FactoryProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;
    
    // Lazily loads and caches the coverage probe array.
    public static Object get() {
    // Checked both outside and inside the class lock, so concurrent first calls fetch the array
    // once and later calls take no lock.
    if (!AuthErrorHelper_FactoryProbes.$jacocoInitialized) {
                synchronized (AuthErrorHelper_FactoryProbes.class) {
        if (!AuthErrorHelper_FactoryProbes.$jacocoInitialized) {
        AuthErrorHelper_FactoryProbes.$jacocoData = (Object) AuthErrorHelper_Factory.$jacocoInit(null, "$jacocoData", Object.class);
        AuthErrorHelper_FactoryProbes.$jacocoInitialized = true;
        }
                }
        }
        return AuthErrorHelper_FactoryProbes.$jacocoData;
    }
}
