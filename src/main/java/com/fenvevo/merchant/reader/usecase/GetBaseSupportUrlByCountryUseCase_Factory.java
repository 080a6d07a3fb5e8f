/*
 * Builds GetBaseSupportUrlByCountryUseCase objects for Dagger from a Provider of IdentityModel.
 * get delegates to createInstance, which pulls a model from the provider and passes it to the
 * static newInstance, the only constructor call here. Callers that already hold a model can use
 * newInstance directly. The factory caches nothing, so each get returns a new use case built from
 * whatever model the provider supplies at that moment.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class GetBaseSupportUrlByCountryUseCase_Factory implements Factory {
    /**
     * Read on each createInstance call, so a provider returning different models yields use cases
     * bound to different identities.
     */
    private final Provider<IdentityModel> identityModelProvider;

    public GetBaseSupportUrlByCountryUseCase_Factory(Provider<IdentityModel> identityModelProvider) {
        boolean[] probes = (boolean[]) GetBaseSupportUrlByCountryUseCase_FactoryProbes.get();
        probes[0] = true;
        this.identityModelProvider = identityModelProvider;
        probes[1] = true;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] probes = (boolean[]) GetBaseSupportUrlByCountryUseCase_FactoryProbes.get();
        probes[6] = true;
        // Probe 6 marks entry and 7 marks return, so a failure in the provider or the constructor
        // leaves 7 unset.
        GetBaseSupportUrlByCountryUseCase createInstance = createInstance();
        probes[7] = true;
        return createInstance;
    }

    public static GetBaseSupportUrlByCountryUseCase_Factory create(Provider<IdentityModel> identityModelProvider) {
        boolean[] probes = (boolean[]) GetBaseSupportUrlByCountryUseCase_FactoryProbes.get();
        GetBaseSupportUrlByCountryUseCase_Factory getBaseSupportUrlByCountryUseCase_Factory = new GetBaseSupportUrlByCountryUseCase_Factory(identityModelProvider);
        probes[2] = true;
        return getBaseSupportUrlByCountryUseCase_Factory;
    }

    public static GetBaseSupportUrlByCountryUseCase newInstance(IdentityModel identityModel) {
        boolean[] probes = (boolean[]) GetBaseSupportUrlByCountryUseCase_FactoryProbes.get();
        GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase = new GetBaseSupportUrlByCountryUseCase(identityModel);
        probes[3] = true;
        return getBaseSupportUrlByCountryUseCase;
    }

    public GetBaseSupportUrlByCountryUseCase createInstance() {
        boolean[] probes = (boolean[]) GetBaseSupportUrlByCountryUseCase_FactoryProbes.get();
        probes[4] = true;
        // The provider is asked for the model at creation time, not when the factory is built.
        GetBaseSupportUrlByCountryUseCase newInstance = newInstance(this.identityModelProvider.get());
        probes[5] = true;
        return newInstance;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // Array length 8 covers indices 0 to 7 across the constructor, create, newInstance,
        // createInstance and get.
        return Offline.getProbes(-5004503063395653396L, "com/fenvevo/merchant/reader/usecase/GetBaseSupportUrlByCountryUseCase_Factory", 8);
    }
}
