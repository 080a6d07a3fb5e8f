/*
 * Proxy's probe array is cached with double-checked locking. INITIALIZED is volatile and set after
 * CONST, so a thread reading true also sees the array and $jacocoInit runs at most once.
 */
package cn.dorvovan.smartconnect.listener;

// Lazily fetches and caches the coverage probe array of ISetupResultListener.Stub.Proxy.
public final class ISetupResultListenerStubProxyProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (ISetupResultListenerStubProxyProbes.class) {
                if (!INITIALIZED) {
                    CONST = ISetupResultListener.Stub.Proxy.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
