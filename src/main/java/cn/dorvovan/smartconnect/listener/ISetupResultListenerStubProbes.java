/*
 * Double-checked locking: because the volatile INITIALIZED is written after CONST, any thread
 * reading true sees the stored array, and $jacocoInit is called at most once.
 */
package cn.dorvovan.smartconnect.listener;

// Lazily fetches and caches the coverage probe array of ISetupResultListener.Stub.
public final class ISetupResultListenerStubProbes {
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (ISetupResultListenerStubProbes.class) {
                if (!INITIALIZED) {
                    CONST = ISetupResultListener.Stub.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
