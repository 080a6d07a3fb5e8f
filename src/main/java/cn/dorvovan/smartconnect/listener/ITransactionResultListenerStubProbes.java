/*
 * Holds the coverage probe array for Stub, loaded on the first get() and returned to every later
 * caller.
 */
package cn.dorvovan.smartconnect.listener;

// Lazily loads and caches the probe array of ITransactionResultListener.Stub.
public final class ITransactionResultListenerStubProbes {
    private static volatile boolean INITIALIZED;

    private static Object CONST;

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (ITransactionResultListenerStubProbes.class) {
                // The recheck inside the lock keeps a second thread from loading the array again.
                if (!INITIALIZED) {
                    CONST = ITransactionResultListener.Stub.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
