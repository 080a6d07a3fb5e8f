/*
 * Builds FirmwareUpdateUtil objects from two injected providers. create wraps the providers in a
 * factory, and each get or provideUtil call pulls a CardReaderHelper and a RemoteConfig from them
 * and passes both to newInstance. Every method first fetches the shared eight-slot probe array
 * from FirmwareUpdateUtilFactoryProbes and marks the slots it reaches.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class FirmwareUpdateUtil_Factory implements Factory {
    private final Provider<CardReaderHelper> cardReaderHelperProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;

    public FirmwareUpdateUtil_Factory(
            Provider<CardReaderHelper> cardReaderHelperProvider,
            Provider<RemoteConfig> remoteConfigProvider) {
        // The providers are only stored here, not called, so no dependency is resolved until
        // provideUtil runs.
        boolean[] $jacocoInit = (boolean[]) FirmwareUpdateUtilFactoryProbes.get();
        $jacocoInit[0] = true;
        this.cardReaderHelperProvider = cardReaderHelperProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        $jacocoInit[1] = true;
    }

    /**
     * Gives the same result as calling the constructor directly; it additionally marks slot 2 once
     * the factory exists.
     */
    public static FirmwareUpdateUtil_Factory create(
            Provider<CardReaderHelper> cardReaderHelper, Provider<RemoteConfig> remoteConfig) {
        boolean[] $jacocoInit = (boolean[]) FirmwareUpdateUtilFactoryProbes.get();
        FirmwareUpdateUtil_Factory firmwareUpdateUtil_Factory =
                new FirmwareUpdateUtil_Factory(cardReaderHelper, remoteConfig);
        $jacocoInit[2] = true;
        return firmwareUpdateUtil_Factory;
    }

    /**
     * Takes dependencies that are already resolved, so callers that hold the objects themselves
     * can build a FirmwareUpdateUtil without any providers.
     */
    public static FirmwareUpdateUtil newInstance(
            CardReaderHelper cardReaderHelper, RemoteConfig remoteConfig) {
        boolean[] $jacocoInit = (boolean[]) FirmwareUpdateUtilFactoryProbes.get();
        FirmwareUpdateUtil firmwareUpdateUtil =
                new FirmwareUpdateUtil(cardReaderHelper, remoteConfig);
        $jacocoInit[3] = true;
        return firmwareUpdateUtil;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) FirmwareUpdateUtilFactoryProbes.get();
        // Slot 6 is set before provideUtil runs and slot 7 after it returns, so one successful
        // call sets slots 6, 4, 5 and 7 in that order.
        $jacocoInit[6] = true;
        FirmwareUpdateUtil firmwareUpdateUtil = provideUtil();
        $jacocoInit[7] = true;
        return firmwareUpdateUtil;
    }

    public FirmwareUpdateUtil provideUtil() {
        boolean[] $jacocoInit = (boolean[]) FirmwareUpdateUtilFactoryProbes.get();
        $jacocoInit[4] = true;
        FirmwareUpdateUtil newInstance =
                newInstance(this.cardReaderHelperProvider.get(), this.remoteConfigProvider.get());
        $jacocoInit[5] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // The three arguments are not used; the requested size of 8 matches slots 0 to 7 marked in
        // this class.
        return Offline.getProbes(-3828812801057572182L, "com/fenvevo/merchant/reader/util/FirmwareUpdateUtil_Factory", 8);
    }
}
