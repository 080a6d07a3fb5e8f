/*
 * Supplies GetTroubleshootedReaderArrayByCountryUseCase objects to Dagger, each built around an
 * IdentityModel taken from an injected Provider. Coverage is recorded in an eight-slot JaCoCo
 * probe array cached by the matching ProbeData class. Because this factory holds a provider,
 * create() builds a new factory per call instead of returning a shared holder instance. get()
 * delegates to getUseCase(), which asks the provider for a model and passes it to the static
 * newInstance().
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class GetTroubleshootedReaderArrayByCountryUseCase_Factory implements Factory {
    /**
     * Read on every getUseCase() call and never reassigned. Each use case gets whatever the
     * provider returns at that moment, which may be a new or a shared model depending on how the
     * provider is bound.
     */
    private final Provider<IdentityModel> identityModelProvider;

    public GetTroubleshootedReaderArrayByCountryUseCase_Factory(Provider<IdentityModel> provider) {
        boolean[] $jacocoInit = (boolean[]) GetTroubleshootedReaderArrayByCountryUseCase_FactoryProbeData.get();
        $jacocoInit[0] = true;
        this.identityModelProvider = provider;
        $jacocoInit[1] = true;
    }

    /**
     * Each call returns a distinct factory wrapping the given provider.
     */
    public static GetTroubleshootedReaderArrayByCountryUseCase_Factory create(Provider<IdentityModel> provider) {
        boolean[] $jacocoInit = (boolean[]) GetTroubleshootedReaderArrayByCountryUseCase_FactoryProbeData.get();
        GetTroubleshootedReaderArrayByCountryUseCase_Factory getTroubleshootedReaderArrayByCountryUseCase_Factory = new GetTroubleshootedReaderArrayByCountryUseCase_Factory(provider);
        $jacocoInit[2] = true;
        return getTroubleshootedReaderArrayByCountryUseCase_Factory;
    }

    /**
     * Takes the model directly, so callers that already hold one can skip the provider.
     */
    public static GetTroubleshootedReaderArrayByCountryUseCase newInstance(IdentityModel identityModel) {
        boolean[] $jacocoInit = (boolean[]) GetTroubleshootedReaderArrayByCountryUseCase_FactoryProbeData.get();
        GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase = new GetTroubleshootedReaderArrayByCountryUseCase(identityModel);
        $jacocoInit[3] = true;
        return getTroubleshootedReaderArrayByCountryUseCase;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) GetTroubleshootedReaderArrayByCountryUseCase_FactoryProbeData.get();
        $jacocoInit[6] = true;
        GetTroubleshootedReaderArrayByCountryUseCase useCase = getUseCase();
        $jacocoInit[7] = true;
        return useCase;
    }

    public GetTroubleshootedReaderArrayByCountryUseCase getUseCase() {
        boolean[] $jacocoInit = (boolean[]) GetTroubleshootedReaderArrayByCountryUseCase_FactoryProbeData.get();
        // Probe 4 is set before provider.get(), so if the provider throws, probe 4 is marked and
        // probe 5 is not.
        $jacocoInit[4] = true;
        IdentityModel identityModel = this.identityModelProvider.get();
        GetTroubleshootedReaderArrayByCountryUseCase newInstance = newInstance(identityModel);
        $jacocoInit[5] = true;
        return newInstance;
    }

    /**
     * Ignores its arguments; the array length of 8 covers the probe indices 0 to 7 set in this
     * class.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(1718561176732177031L, "com/fenvevo/merchant/reader/troubleshooting/usecase/GetTroubleshootedReaderArrayByCountryUseCase_Factory", 8);
    }
}
