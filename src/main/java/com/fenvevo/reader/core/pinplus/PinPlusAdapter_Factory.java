/*
 * Dagger factory that creates PinPlusAdapter objects from five providers: Context,
 * ReaderParameters, the transport controller listener, RemoteConfig and CardReaderManager. get
 * hands off to provideInstance, which reads each provider on every call and passes the values to
 * the static newInstance. Every get therefore yields a new adapter and nothing is cached. The
 * methods set coverage probes in the array kept by PinPlusAdapterFactoryProbes.
 */
package com.fenvevo.reader.core.pinplus;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.model.ReaderParameters;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class PinPlusAdapter_Factory implements Factory {
    /**
     * Fields are declared in a different order from the parameters. The constructor, create and
     * newInstance all use context, readerParameters, listener, remoteConfig, cardReaderManager.
     */
    private final Provider<CardReaderManager> cardReaderManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<TransportController.TransportControllerListener> listenerProvider;
    private final Provider<ReaderParameters> readerParametersProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;

    public PinPlusAdapter_Factory(Provider<Context> contextProvider, Provider<ReaderParameters> readerParametersProvider, Provider<TransportController.TransportControllerListener> listenerProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<CardReaderManager> cardReaderManagerProvider) {
        // Probe split: constructor 0 and 1, create 2, newInstance 3, provideInstance 4 and 5, get
        // 6 and 7, which covers the eight slots requested in $jacocoInit.
        boolean[] $jacocoInit = (boolean[]) PinPlusAdapterFactoryProbes.get();
        $jacocoInit[0] = true;
        this.contextProvider = contextProvider;
        this.readerParametersProvider = readerParametersProvider;
        this.listenerProvider = listenerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.cardReaderManagerProvider = cardReaderManagerProvider;
        $jacocoInit[1] = true;
    }

    public static PinPlusAdapter_Factory create(Provider<Context> contextProvider, Provider<ReaderParameters> readerParametersProvider, Provider<TransportController.TransportControllerListener> listenerProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<CardReaderManager> cardReaderManagerProvider) {
        boolean[] $jacocoInit = (boolean[]) PinPlusAdapterFactoryProbes.get();
        PinPlusAdapter_Factory pinPlusAdapter_Factory = new PinPlusAdapter_Factory(contextProvider, readerParametersProvider, listenerProvider, remoteConfigProvider, cardReaderManagerProvider);
        $jacocoInit[2] = true;
        return pinPlusAdapter_Factory;
    }

    /**
     * Builds an adapter directly from values the caller already holds, with no provider involved.
     * Arguments are not checked before they reach the PinPlusAdapter constructor.
     */
    public static PinPlusAdapter newInstance(Context context, ReaderParameters readerParameters, TransportController.TransportControllerListener transportControllerListener, RemoteConfig remoteConfig, CardReaderManager cardReaderManager) {
        boolean[] $jacocoInit = (boolean[]) PinPlusAdapterFactoryProbes.get();
        PinPlusAdapter pinPlusAdapter = new PinPlusAdapter(context, readerParameters, transportControllerListener, remoteConfig, cardReaderManager);
        $jacocoInit[3] = true;
        return pinPlusAdapter;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) PinPlusAdapterFactoryProbes.get();
        $jacocoInit[6] = true;
        PinPlusAdapter provideInstance = provideInstance();
        $jacocoInit[7] = true;
        return provideInstance;
    }

    /**
     * Providers are called left to right in argument order. An exception from one skips the rest,
     * and no adapter is created.
     */
    public PinPlusAdapter provideInstance() {
        boolean[] $jacocoInit = (boolean[]) PinPlusAdapterFactoryProbes.get();
        $jacocoInit[4] = true;
        PinPlusAdapter newInstance = newInstance(this.contextProvider.get(), this.readerParametersProvider.get(), this.listenerProvider.get(), this.remoteConfigProvider.get(), this.cardReaderManagerProvider.get());
        $jacocoInit[5] = true;
        return newInstance;
    }

    /**
     * Asks the JaCoCo Offline runtime for an eight-entry probe array.
     * PinPlusAdapterFactoryProbes.get calls this once and caches the result.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(6165502152302734466L, "com/fenvevo/reader/core/pinplus/PinPlusAdapter_Factory", 8);
    }
}
