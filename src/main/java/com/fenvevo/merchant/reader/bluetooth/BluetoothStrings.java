/*
 * Creates a new StringBuilder holding str and returns that same builder, so callers can keep
 * appending; a null str appends the text "null", as StringBuilder.append does.
 */
package com.fenvevo.merchant.reader.bluetooth;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BluetoothStrings {
    public static StringBuilder startBuilder(String str) {
        boolean[] $jacocoInit = (boolean[]) BluetoothStringsProbes.get();
        $jacocoInit[0] = true;
        StringBuilder builder = new StringBuilder();
        $jacocoInit[1] = true;
        StringBuilder append = builder.append(str);
        $jacocoInit[2] = true;
        return append;
    }

    // Coverage probe array for this class.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // Requests 3 probe slots, matching indices 0 to 2 marked in startBuilder.
        return Offline.getProbes(-5739550354349548062L, "com/fenvevo/merchant/reader/bluetooth/a", 3);
    }
}
