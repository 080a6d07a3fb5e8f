package com.fenvevo.merchant.reader.bluetooth;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BluetoothStringJoiner {
    /**
     * Appends first, then the separator, then second to sb, and returns sb itself. For example, sb
     * "x" with "a", ':' and "b" becomes "xa:b".
     */
    public static StringBuilder appendSeparated(StringBuilder sb, String first, char separator, String second) {
        boolean[] $jacocoInit = (boolean[]) BluetoothStringJoinerProbes.get();
        $jacocoInit[0] = true;
        StringBuilder withFirst = sb.append(first);
        $jacocoInit[1] = true;
        StringBuilder withSeparator = withFirst.append(separator);
        $jacocoInit[2] = true;
        StringBuilder joined = withSeparator.append(second);
        $jacocoInit[3] = true;
        return joined;
    }

    // Coverage probe array for this class.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-7641001483349651385L, "com/fenvevo/merchant/reader/bluetooth/b", 4);
    }
}
