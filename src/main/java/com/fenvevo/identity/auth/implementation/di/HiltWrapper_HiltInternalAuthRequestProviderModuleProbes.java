/*
 * Keeps the probe array for the module class above, fetched on first call from that class's
 * $jacocoInit so the constructor can mark that it ran.
 */
package com.fenvevo.identity.auth.implementation.di;

public final class HiltWrapper_HiltInternalAuthRequestProviderModuleProbes {
    private static Object $jacocoData;
    private static volatile boolean $jacocoInitialized;
    
    // Lazily loads and caches the coverage probe array.
    public static Object get() {
    // The volatile flag lets later calls skip the lock, and the recheck inside the lock stops two
    // racing first calls from both fetching.
    if (!HiltWrapper_HiltInternalAuthRequestProviderModuleProbes.$jacocoInitialized) {
                synchronized (HiltWrapper_HiltInternalAuthRequestProviderModuleProbes.class) {
        if (!HiltWrapper_HiltInternalAuthRequestProviderModuleProbes.$jacocoInitialized) {
        HiltWrapper_HiltInternalAuthRequestProviderModuleProbes.$jacocoData = (Object) HiltWrapper_HiltInternalAuthRequestProviderModule.$jacocoInit(null, "$jacocoData", Object.class);
        // Set after the data is stored, so a thread that reads true through the volatile flag also
        // sees the array.
        HiltWrapper_HiltInternalAuthRequestProviderModuleProbes.$jacocoInitialized = true;
        }
                }
        }
        return HiltWrapper_HiltInternalAuthRequestProviderModuleProbes.$jacocoData;
    }
}
