package com.fenvevo.merchant.reader.bluetooth;

// Lazily loads and caches the coverage probe array.
public final class BluetoothStringJoinerProbes {
    private static Object CONST = null;
    private static volatile boolean INITIALIZED = false;

    public static Object get() {
        if (INITIALIZED) {
            return CONST;
        }
        // Racing first callers serialize on this lock, and the recheck stops a second load.
        // Afterwards the fast path applies.
        synchronized (BluetoothStringJoinerProbes.class) {
            if (!INITIALIZED) {
                CONST = BluetoothStringJoiner.$jacocoInit(null, "$jacocoData", Object.class);
                INITIALIZED = true;
            }
        }
        return CONST;
    }
}
