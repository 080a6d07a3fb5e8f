package cn.dorvovan.smartconnect.model;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Card brand of a transaction. TransactionResultEntity parcels it by ordinal, so constants are
 * only ever appended; Gson and InquireResultEntity use the name.
 */
public enum CardProduct {
    VISA,
    MASTERCARD,
    MAESTRO,
    VPAY,
    AMEX,
    DINERS,
    DISCOVER,
    JCB,
    UNIONPAY,
    OTHER;

    static {
        ((boolean[]) CardProductProbes.get())[0] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(6125837093440284717L, "cn/dorvovan/smartconnect/model/CardProduct", 1);
    }
}
