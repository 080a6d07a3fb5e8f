/*
 * Writes and reads a three-state Boolean as a single Parcel int, and records coverage in 11 slots
 * from SerializableUtilsProbes.
 */
package cn.dorvovan.smartconnect.model;

import android.os.Parcel;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class SerializableUtils {
    public SerializableUtils() {
        ((boolean[]) SerializableUtilsProbes.get())[0] = true;
    }

    // Encodes null as -1, true as 1 and false as 0.
    public static void writeNullableBoolean(Parcel parcel, Boolean value) {
        int encoded;
        boolean[] probes = (boolean[]) SerializableUtilsProbes.get();
        if (value == null) {
            encoded = -1;
            probes[1] = true;
        } else if (value.booleanValue()) {
            encoded = 1;
            probes[2] = true;
        } else {
            encoded = 0;
            probes[3] = true;
        }
        // Exactly one int is written whichever case applies, so later fields keep their positions.
        parcel.writeInt(encoded);
        probes[4] = true;
    }

    /**
     * Reverses writeNullableBoolean, but any int other than -1 and 1 becomes false, so 0 and a
     * stray 2 both read as Boolean.FALSE. The caller must read at the same parcel position where
     * the int was written. Slot 10 is set on both return paths.
     */
    public static Boolean readNullableBoolean(Parcel parcel) {
        boolean[] probes = (boolean[]) SerializableUtilsProbes.get();
        int read = parcel.readInt();
        probes[5] = true;
        if (read == -1) {
            probes[6] = true;
            probes[10] = true;
            return null;
        }
        boolean flag;
        if (read == 1) {
            probes[7] = true;
            flag = true;
        } else {
            flag = false;
            probes[8] = true;
        }
        Boolean result = Boolean.valueOf(flag);
        probes[9] = true;
        probes[10] = true;
        return result;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(6044771761735106279L, "cn/dorvovan/smartconnect/model/SerializableUtils", 11);
    }
}
