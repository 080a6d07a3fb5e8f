/*
 * Caches the coverage probe array for SumupFragmentContainerTransparentBinding, loading it once
 * under a class lock; the volatile INITIALIZED flag lets later calls skip locking.
 */
package com.fenvevo.base.common.databinding;

public final class SumupFragmentContainerTransparentBindingProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (SumupFragmentContainerTransparentBindingProbes.class) {
                if (!INITIALIZED) {
                    CONST = (Object) SumupFragmentContainerTransparentBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
