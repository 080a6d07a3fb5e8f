/*
 * Builds NetworkUtils objects from an EndpointResolver provider and an OkHttpClient provider.
 * create wraps them in a factory, and get goes through provideUtils, which resolves both providers
 * and hands them to newInstance. Each method starts by fetching the shared eight-slot probe array
 * from NetworkUtilsFactoryProbes and marks the slots it reaches.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.helpers.EndpointResolver;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class NetworkUtils_Factory implements Factory {
    private final Provider<EndpointResolver> endpointResolverProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkUtils_Factory(
            Provider<EndpointResolver> endpointResolverProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        // Only stores the providers, so neither the resolver nor the client is requested until
        // provideUtils runs.
        boolean[] $jacocoInit = (boolean[]) NetworkUtilsFactoryProbes.get();
        $jacocoInit[0] = true;
        this.endpointResolverProvider = endpointResolverProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        $jacocoInit[1] = true;
    }

    public static NetworkUtils_Factory create(
            Provider<EndpointResolver> endpointResolver, Provider<OkHttpClient> okHttpClient) {
        boolean[] $jacocoInit = (boolean[]) NetworkUtilsFactoryProbes.get();
        NetworkUtils_Factory networkUtils_Factory =
                new NetworkUtils_Factory(endpointResolver, okHttpClient);
        $jacocoInit[2] = true;
        return networkUtils_Factory;
    }

    /**
     * Accepts resolved objects directly, letting a caller build NetworkUtils with its own
     * EndpointResolver and OkHttpClient without any providers.
     */
    public static NetworkUtils newInstance(
            EndpointResolver endpointResolver, OkHttpClient okHttpClient) {
        boolean[] $jacocoInit = (boolean[]) NetworkUtilsFactoryProbes.get();
        NetworkUtils networkUtils = new NetworkUtils(endpointResolver, okHttpClient);
        $jacocoInit[3] = true;
        return networkUtils;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) NetworkUtilsFactoryProbes.get();
        // Slot 6 precedes provideUtils and slot 7 follows it, so a completed call sets slots 6, 4,
        // 5, 7 in that order.
        $jacocoInit[6] = true;
        NetworkUtils networkUtils = provideUtils();
        $jacocoInit[7] = true;
        return networkUtils;
    }

    public NetworkUtils provideUtils() {
        boolean[] $jacocoInit = (boolean[]) NetworkUtilsFactoryProbes.get();
        $jacocoInit[4] = true;
        NetworkUtils newInstance =
                newInstance(this.endpointResolverProvider.get(), this.okHttpClientProvider.get());
        $jacocoInit[5] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // The parameters go unused; the size 8 covers slots 0 to 7 marked in this class.
        return Offline.getProbes(-7413411132425323847L, "com/fenvevo/merchant/reader/util/NetworkUtils_Factory", 8);
    }
}
