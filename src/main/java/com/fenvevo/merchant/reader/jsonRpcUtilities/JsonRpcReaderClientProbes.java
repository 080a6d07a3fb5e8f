/*
 * Caches the JsonRpcReaderClient probe array with a volatile flag that is checked before and again
 * inside a class lock, so concurrent first calls fetch it only once.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

/* Lazily loads and caches the coverage probe array of JsonRpcReaderClient. */
public final class JsonRpcReaderClientProbes {
    private static Object CONST;
    
    /**
     * Written after CONST, so once a thread reads true, the stored array is visible to it.
     */
    private static volatile boolean INITIALIZED;
    
    public static Object get() {
        if (!(INITIALIZED)) {
            synchronized (JsonRpcReaderClientProbes.class) {
                if (!(INITIALIZED)) {
                    CONST = (java.lang.Object) JsonRpcReaderClient.$jacocoInit((java.lang.invoke.MethodHandles.Lookup) null, "$jacocoData", java.lang.Object.class);
                    INITIALIZED = true;
                }
            }
        }
        return CONST;
    }
}
