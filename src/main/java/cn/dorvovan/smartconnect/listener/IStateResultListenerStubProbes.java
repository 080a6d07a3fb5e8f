/*
 * Stub's probe array is cached with double-checked locking. Setting the volatile INITIALIZED after
 * CONST means a thread reading true sees the array, with $jacocoInit called at most once.
 */
package cn.dorvovan.smartconnect.listener;

// Lazily fetches and caches the coverage probe array of IStateResultListener.Stub.
public final class IStateResultListenerStubProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (IStateResultListenerStubProbes.class) {
                if (!INITIALIZED) {
                    CONST = IStateResultListener.Stub.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
