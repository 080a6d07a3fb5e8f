/*
 * Builds AppMetricModifier objects for Dagger from a DeviceInformation provider stored when the
 * factory is built. Unlike the no-argument factories, create() makes a new factory on every call.
 * get() calls provideInstance(), which wraps the provider in DoubleCheck.lazy and passes it to
 * newInstance(), which invokes the constructor. Coverage probes are set as each step completes.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.config.model.DeviceInformation;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AppMetricModifier_Factory implements Factory {
    private final Provider<DeviceInformation> deviceInformationProvider;

    /**
     * Probe 0 is set before the field is assigned and probe 1 after. The provider is stored
     * without being called.
     */
    public AppMetricModifier_Factory(Provider<DeviceInformation> deviceInformation) {
        boolean[] $jacocoInit = (boolean[]) AppMetricModifier_Factory_Probes.get();
        $jacocoInit[0] = true;
        this.deviceInformationProvider = deviceInformation;
        $jacocoInit[1] = true;
    }

    public static AppMetricModifier_Factory create(Provider<DeviceInformation> deviceInformation) {
        boolean[] $jacocoInit = (boolean[]) AppMetricModifier_Factory_Probes.get();
        AppMetricModifier_Factory appMetricModifier_Factory = new AppMetricModifier_Factory(deviceInformation);
        $jacocoInit[2] = true;
        return appMetricModifier_Factory;
    }

    /**
     * Takes a Lazy rather than the value itself, so the modifier can defer resolving
     * DeviceInformation.
     */
    public static AppMetricModifier newInstance(Lazy<DeviceInformation> lazy) {
        boolean[] $jacocoInit = (boolean[]) AppMetricModifier_Factory_Probes.get();
        AppMetricModifier appMetricModifier = new AppMetricModifier(lazy);
        $jacocoInit[3] = true;
        return appMetricModifier;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) AppMetricModifier_Factory_Probes.get();
        $jacocoInit[6] = true;
        AppMetricModifier provideInstance = provideInstance();
        $jacocoInit[7] = true;
        return provideInstance;
    }

    public AppMetricModifier provideInstance() {
        boolean[] $jacocoInit = (boolean[]) AppMetricModifier_Factory_Probes.get();
        $jacocoInit[4] = true;
        // A new DoubleCheck is made for each call, so each modifier resolves DeviceInformation on
        // its own first Lazy.get() and keeps it from then on. The provider is not called here.
        AppMetricModifier newInstance = newInstance(DoubleCheck.lazy(this.deviceInformationProvider));
        $jacocoInit[5] = true;
        return newInstance;
    }

    /**
     * Length 8 covers indices 0 to 7 across the constructor, create(), newInstance(),
     * provideInstance() and get().
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(1815784283830526024L, "com/fenvevo/base/analytics/observability/modifiers/AppMetricModifier_Factory", 8);
    }
}
