/*
 * Builds BtSmartReceiver objects for Dagger from three providers: callback, remote config and card
 * reader manager. The static create method stores the providers, and get reads each one per call
 * before handing the values to newInstance. Coverage probes in an array cached by
 * BtSmartReceiver_FactoryProbes record which of these steps ran.
 */
package com.fenvevo.reader.core.pinplus.transport;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.reader.core.CardReaderManager;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BtSmartReceiver_Factory implements Factory<BtSmartReceiver> {
    /**
     * The callback is BtSmartReceiver's nested Callback type. It is supplied through its own
     * provider, like the other two dependencies.
     */
    private final Provider<BtSmartReceiver.Callback> callbackProvider;
    private final Provider<CardReaderManager> cardReaderManagerProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;

    public BtSmartReceiver_Factory(Provider<BtSmartReceiver.Callback> callbackProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<CardReaderManager> cardReaderManagerProvider) {
        boolean[] probes = (boolean[]) BtSmartReceiver_FactoryProbes.get();
        probes[0] = true;
        this.callbackProvider = callbackProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.cardReaderManagerProvider = cardReaderManagerProvider;
        probes[1] = true;
    }

    /**
     * A new receiver is built on every call. Probe 5 stays unset if any provider or the receiver
     * constructor throws.
     */
    @Override // javax.inject.Provider
    public BtSmartReceiver get() {
        boolean[] probes = (boolean[]) BtSmartReceiver_FactoryProbes.get();
        probes[4] = true;
        BtSmartReceiver instance = newInstance(this.callbackProvider.get(), this.remoteConfigProvider.get(), this.cardReaderManagerProvider.get());
        probes[5] = true;
        return instance;
    }

    /**
     * The parameter order matches the constructor: callback, remote config, card reader manager.
     * Probe 2 is set once the factory exists.
     */
    public static BtSmartReceiver_Factory create(Provider<BtSmartReceiver.Callback> callbackProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<CardReaderManager> cardReaderManagerProvider) {
        boolean[] probes = (boolean[]) BtSmartReceiver_FactoryProbes.get();
        BtSmartReceiver_Factory btSmartReceiver_Factory = new BtSmartReceiver_Factory(callbackProvider, remoteConfigProvider, cardReaderManagerProvider);
        probes[2] = true;
        return btSmartReceiver_Factory;
    }

    public static BtSmartReceiver newInstance(BtSmartReceiver.Callback callback, RemoteConfig remoteConfig, CardReaderManager cardReaderManager) {
        boolean[] probes = (boolean[]) BtSmartReceiver_FactoryProbes.get();
        BtSmartReceiver btSmartReceiver = new BtSmartReceiver(callback, remoteConfig, cardReaderManager);
        probes[3] = true;
        return btSmartReceiver;
    }

    /**
     * Supplies this class's probe array from Offline.getProbes, keyed by the fixed id and class
     * name, with 8 slots.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(5272054623600765730L,
                "com/fenvevo/reader/core/pinplus/transport/BtSmartReceiver_Factory", 8);
    }
}
