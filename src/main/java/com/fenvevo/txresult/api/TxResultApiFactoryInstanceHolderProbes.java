/*
 * Every caller gets one shared array, fetched from the holder class at most once. A double-checked
 * lock on the class object guards the fetch, and INITIALIZED is volatile and written after CONST,
 * so a thread that reads true also sees the stored array.
 */
package com.fenvevo.txresult.api;

/** Lazily loads and caches the coverage probe array of {@link TxResultApi_Factory.InstanceHolder}. */
public final class TxResultApiFactoryInstanceHolderProbes
{
    private static Object CONST;
    private static volatile boolean INITIALIZED;

    public TxResultApiFactoryInstanceHolderProbes() {
    }

    public static Object get() {
        if (!INITIALIZED) {
            synchronized (TxResultApiFactoryInstanceHolderProbes.class) {
                if (!INITIALIZED) {
                    CONST = (Object) TxResultApi_Factory.InstanceHolder.$jacocoInit(null, "$jacocoData", Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }

}
