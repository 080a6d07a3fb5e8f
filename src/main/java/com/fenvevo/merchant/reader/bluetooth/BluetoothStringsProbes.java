package com.fenvevo.merchant.reader.bluetooth;

// Lazily loads and caches the coverage probe array.
public final class BluetoothStringsProbes {
    private static Object CONST = null;
    private static volatile boolean INITIALIZED = false;

    public static Object get() {
        if (INITIALIZED) {
            return CONST;
        }
        // The lock plus the recheck means the array is loaded once. After that, calls return it
        // without locking.
        synchronized (BluetoothStringsProbes.class) {
            if (!INITIALIZED) {
                CONST = BluetoothStrings.$jacocoInit(null, "$jacocoData", Object.class);
                INITIALIZED = true;
            }
        }
        return CONST;
    }
}
