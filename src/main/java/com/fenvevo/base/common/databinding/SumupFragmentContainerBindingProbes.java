/*
 * Lazily fetches and caches the coverage probe array for SumupFragmentContainerBinding, using
 * double-checked locking so that $jacocoInit runs at most once even when several threads call get
 * together.
 */
package com.fenvevo.base.common.databinding;

public final class SumupFragmentContainerBindingProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (SumupFragmentContainerBindingProbes.class) {
                if (!INITIALIZED) {
                    CONST = (Object) SumupFragmentContainerBinding.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
