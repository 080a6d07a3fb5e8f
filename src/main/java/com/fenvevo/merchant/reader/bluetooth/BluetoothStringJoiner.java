package com.fenvevo.merchant.reader.bluetooth;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BluetoothStringJoiner {
    /**
     * Appends str, then the separator c, then str2 to sb, and returns sb itself. For example, sb
     * "x" with "a", ':' and "b" becomes "xa:b".
     */
    public static StringBuilder appendSeparated(StringBuilder sb, String str, char c, String str2) {
        boolean[] $jacocoInit = (boolean[]) BluetoothStringJoinerProbes.get();
        $jacocoInit[0] = true;
        StringBuilder append = sb.append(str);
        $jacocoInit[1] = true;
        StringBuilder append2 = append.append(c);
        $jacocoInit[2] = true;
        StringBuilder append3 = append2.append(str2);
        $jacocoInit[3] = true;
        return append3;
    }

    // Coverage probe array for this class.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-7641001483349651385L, "com/fenvevo/merchant/reader/bluetooth/b", 4);
    }
}
