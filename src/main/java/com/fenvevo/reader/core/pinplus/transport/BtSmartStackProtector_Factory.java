/*
 * Builds BtSmartStackProtector objects for Dagger from four providers: context, callback, remote
 * config and card reader manager. The static create method stores the providers. Each get call
 * reads one value from every provider and passes them to newInstance, which calls the constructor.
 * Probes in an array cached by BtSmartStackProtector_FactoryProbes mark the steps that ran.
 */
package com.fenvevo.reader.core.pinplus.transport;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.reader.core.CardReaderManager;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BtSmartStackProtector_Factory implements Factory<BtSmartStackProtector> {
    /**
     * The fields are in alphabetical order, but the constructor, create and newInstance all take
     * context first, then callback, remote config and card reader manager.
     */
    private final Provider<BtSmartStackProtector.Callback> callbackProvider;
    private final Provider<CardReaderManager> cardReaderManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;

    public BtSmartStackProtector_Factory(Provider<Context> contextProvider, Provider<BtSmartStackProtector.Callback> callbackProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<CardReaderManager> cardReaderManagerProvider) {
        boolean[] probes = (boolean[]) BtSmartStackProtector_FactoryProbes.get();
        probes[0] = true;
        this.contextProvider = contextProvider;
        this.callbackProvider = callbackProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.cardReaderManagerProvider = cardReaderManagerProvider;
        probes[1] = true;
    }

    /**
     * Every call produces a new protector, so any sharing comes only from the providers. Probe 4
     * is set on entry, and probe 5 only after the constructor returns.
     */
    @Override // javax.inject.Provider
    public BtSmartStackProtector get() {
        boolean[] probes = (boolean[]) BtSmartStackProtector_FactoryProbes.get();
        probes[4] = true;
        BtSmartStackProtector instance = newInstance(this.contextProvider.get(), this.callbackProvider.get(), this.remoteConfigProvider.get(), this.cardReaderManagerProvider.get());
        probes[5] = true;
        return instance;
    }

    /**
     * Static entry point matching the constructor's parameter order. Probe 2 marks a completed
     * factory.
     */
    public static BtSmartStackProtector_Factory create(Provider<Context> contextProvider, Provider<BtSmartStackProtector.Callback> callbackProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<CardReaderManager> cardReaderManagerProvider) {
        boolean[] probes = (boolean[]) BtSmartStackProtector_FactoryProbes.get();
        BtSmartStackProtector_Factory btSmartStackProtector_Factory = new BtSmartStackProtector_Factory(contextProvider, callbackProvider, remoteConfigProvider, cardReaderManagerProvider);
        probes[2] = true;
        return btSmartStackProtector_Factory;
    }

    public static BtSmartStackProtector newInstance(Context context, BtSmartStackProtector.Callback callback, RemoteConfig remoteConfig, CardReaderManager cardReaderManager) {
        boolean[] probes = (boolean[]) BtSmartStackProtector_FactoryProbes.get();
        BtSmartStackProtector btSmartStackProtector = new BtSmartStackProtector(context, callback, remoteConfig, cardReaderManager);
        probes[3] = true;
        return btSmartStackProtector;
    }

    /**
     * Returns the array Offline.getProbes holds for this class's fixed id and name, sized for 8
     * probes.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-4669742313617560408L,
                "com/fenvevo/reader/core/pinplus/transport/BtSmartStackProtector_Factory", 8);
    }
}
