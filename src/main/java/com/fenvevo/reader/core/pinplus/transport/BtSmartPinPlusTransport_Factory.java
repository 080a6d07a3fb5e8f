/*
 * Builds BtSmartPinPlusTransport objects for Dagger. The static create method stores five
 * providers in a factory, and each get call reads one value from each provider and passes them to
 * newInstance, which calls the transport constructor directly. Every method marks its own entries
 * in a coverage probe array shared through BtSmartPinPlusTransport_FactoryProbes, which fetches
 * the array from $jacocoInit on first use. The arguments keep one order throughout: context,
 * listener, reader parameters, remote config, card reader manager.
 */
package com.fenvevo.reader.core.pinplus.transport;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.model.ReaderParameters;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BtSmartPinPlusTransport_Factory implements Factory<BtSmartPinPlusTransport> {
    /**
     * The field order differs from the constructor's parameter order. Only the parameter order has
     * to match what callers pass.
     */
    private final Provider<Context> contextProvider;
    private final Provider<CardReaderManager> cardReaderManagerProvider;
    private final Provider<ReaderParameters> readerParametersProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;
    private final Provider<TransportListener> transportListenerProvider;

    public BtSmartPinPlusTransport_Factory(Provider<Context> contextProvider, Provider<TransportListener> transportListenerProvider, Provider<ReaderParameters> readerParametersProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<CardReaderManager> cardReaderManagerProvider) {
        boolean[] probes = (boolean[]) BtSmartPinPlusTransport_FactoryProbes.get();
        probes[0] = true;
        this.contextProvider = contextProvider;
        this.transportListenerProvider = transportListenerProvider;
        this.readerParametersProvider = readerParametersProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.cardReaderManagerProvider = cardReaderManagerProvider;
        probes[1] = true;
    }

    /**
     * The providers are read left to right in argument order, and a fresh transport is built on
     * every call. Probe 4 is set before any provider runs, and probe 5 after the transport exists.
     */
    @Override // javax.inject.Provider
    public BtSmartPinPlusTransport get() {
        boolean[] probes = (boolean[]) BtSmartPinPlusTransport_FactoryProbes.get();
        probes[4] = true;
        BtSmartPinPlusTransport instance = newInstance(this.contextProvider.get(), this.transportListenerProvider.get(), this.readerParametersProvider.get(), this.remoteConfigProvider.get(), this.cardReaderManagerProvider.get());
        probes[5] = true;
        return instance;
    }

    /**
     * Probe 2 is set after the factory instance exists, so an exception in the constructor leaves
     * it unset.
     */
    public static BtSmartPinPlusTransport_Factory create(Provider<Context> contextProvider, Provider<TransportListener> transportListenerProvider, Provider<ReaderParameters> readerParametersProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<CardReaderManager> cardReaderManagerProvider) {
        boolean[] probes = (boolean[]) BtSmartPinPlusTransport_FactoryProbes.get();
        BtSmartPinPlusTransport_Factory btSmartPinPlusTransport_Factory = new BtSmartPinPlusTransport_Factory(contextProvider, transportListenerProvider, readerParametersProvider, remoteConfigProvider, cardReaderManagerProvider);
        probes[2] = true;
        return btSmartPinPlusTransport_Factory;
    }

    /**
     * Builds the transport without any providers. This path is usable when the caller already
     * holds the five dependencies; probe 3 marks it.
     */
    public static BtSmartPinPlusTransport newInstance(Context context, TransportListener transportListener, ReaderParameters readerParameters, RemoteConfig remoteConfig, CardReaderManager cardReaderManager) {
        boolean[] probes = (boolean[]) BtSmartPinPlusTransport_FactoryProbes.get();
        BtSmartPinPlusTransport btSmartPinPlusTransport = new BtSmartPinPlusTransport(context, transportListener, readerParameters, remoteConfig, cardReaderManager);
        probes[3] = true;
        return btSmartPinPlusTransport;
    }

    /**
     * Asks Offline.getProbes for this class's array by its fixed id and class name, sized for 8
     * probes. Indices 0 to 5 are set by the methods above.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-2174896816497145970L,
                "com/fenvevo/reader/core/pinplus/transport/BtSmartPinPlusTransport_Factory", 8);
    }
}
