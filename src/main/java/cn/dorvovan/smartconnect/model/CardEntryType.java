package cn.dorvovan.smartconnect.model;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * How the card was read. TransactionResultEntity parcels it by ordinal, so constants are only
 * ever appended.
 */
public enum CardEntryType {
    CONTACTLESS,
    CHIP,
    MAGSTRIPE,
    MANUAL;

    static {
        ((boolean[]) CardEntryTypeProbes.get())[0] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-3418825501967432160L, "cn/dorvovan/smartconnect/model/CardEntryType", 1);
    }
}
