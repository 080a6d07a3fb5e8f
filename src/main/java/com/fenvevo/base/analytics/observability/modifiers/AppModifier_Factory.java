/*
 * Builds AppModifier objects for Dagger. Each one receives a Lazy over the DeviceInformation
 * provider that the factory was constructed with. create() returns a new factory per call. get()
 * runs provideInstance(), which wraps that provider in DoubleCheck.lazy before calling
 * newInstance(). Probe entries mark each completed step.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.config.model.DeviceInformation;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AppModifier_Factory implements Factory {
    private final Provider<DeviceInformation> deviceInformationProvider;

    /**
     * The provider is only stored here. Probes 0 and 1 bracket the assignment.
     */
    public AppModifier_Factory(Provider<DeviceInformation> deviceInformation) {
        boolean[] $jacocoInit = (boolean[]) AppModifier_Factory_Probes.get();
        $jacocoInit[0] = true;
        this.deviceInformationProvider = deviceInformation;
        $jacocoInit[1] = true;
    }

    public static AppModifier_Factory create(Provider<DeviceInformation> deviceInformation) {
        boolean[] $jacocoInit = (boolean[]) AppModifier_Factory_Probes.get();
        AppModifier_Factory appModifier_Factory = new AppModifier_Factory(deviceInformation);
        $jacocoInit[2] = true;
        return appModifier_Factory;
    }

    public static AppModifier newInstance(Lazy<DeviceInformation> lazy) {
        boolean[] $jacocoInit = (boolean[]) AppModifier_Factory_Probes.get();
        AppModifier appModifier = new AppModifier(lazy);
        $jacocoInit[3] = true;
        return appModifier;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) AppModifier_Factory_Probes.get();
        $jacocoInit[6] = true;
        AppModifier provideInstance = provideInstance();
        $jacocoInit[7] = true;
        return provideInstance;
    }

    public AppModifier provideInstance() {
        boolean[] $jacocoInit = (boolean[]) AppModifier_Factory_Probes.get();
        $jacocoInit[4] = true;
        // Each modifier gets its own DoubleCheck. DeviceInformation is requested on the first
        // get() of that Lazy and cached, not at construction.
        AppModifier newInstance = newInstance(DoubleCheck.lazy(this.deviceInformationProvider));
        $jacocoInit[5] = true;
        return newInstance;
    }

    /**
     * Length 8 matches probe indices 0 to 7.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(7578745341192628063L, "com/fenvevo/base/analytics/observability/modifiers/AppModifier_Factory", 8);
    }
}
