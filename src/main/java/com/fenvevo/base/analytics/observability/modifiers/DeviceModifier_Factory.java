/*
 * Builds DeviceModifier objects for Dagger from a DeviceInformation provider and a Context
 * provider stored when the factory is built. create() makes a new factory per call. get() calls
 * provideInstance(), which wraps the DeviceInformation provider in DoubleCheck.lazy, resolves a
 * Context immediately, and passes both to newInstance().
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import com.fenvevo.base.common.config.model.DeviceInformation;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class DeviceModifier_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<DeviceInformation> deviceInformationProvider;

    /**
     * Both providers are stored without being called. Probes 0 and 1 bracket the assignments.
     */
    public DeviceModifier_Factory(Provider<DeviceInformation> deviceInformation, Provider<Context> context) {
        boolean[] $jacocoInit = (boolean[]) DeviceModifier_Factory_Probes.get();
        $jacocoInit[0] = true;
        this.deviceInformationProvider = deviceInformation;
        this.contextProvider = context;
        $jacocoInit[1] = true;
    }

    public static DeviceModifier_Factory create(Provider<DeviceInformation> deviceInformation, Provider<Context> context) {
        boolean[] $jacocoInit = (boolean[]) DeviceModifier_Factory_Probes.get();
        DeviceModifier_Factory deviceModifier_Factory = new DeviceModifier_Factory(deviceInformation, context);
        $jacocoInit[2] = true;
        return deviceModifier_Factory;
    }

    /**
     * The Lazy comes first and the Context second, the same order as the modifier's constructor
     * call.
     */
    public static DeviceModifier newInstance(Lazy<DeviceInformation> lazy, Context context) {
        boolean[] $jacocoInit = (boolean[]) DeviceModifier_Factory_Probes.get();
        DeviceModifier deviceModifier = new DeviceModifier(lazy, context);
        $jacocoInit[3] = true;
        return deviceModifier;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) DeviceModifier_Factory_Probes.get();
        $jacocoInit[6] = true;
        DeviceModifier provideInstance = provideInstance();
        $jacocoInit[7] = true;
        return provideInstance;
    }

    public DeviceModifier provideInstance() {
        boolean[] $jacocoInit = (boolean[]) DeviceModifier_Factory_Probes.get();
        $jacocoInit[4] = true;
        // Only the Context is fetched at this point. DeviceInformation is requested on the first
        // get() of the new DoubleCheck and then cached for this modifier only.
        DeviceModifier newInstance = newInstance(DoubleCheck.lazy(this.deviceInformationProvider), this.contextProvider.get());
        $jacocoInit[5] = true;
        return newInstance;
    }

    /**
     * Length 8 spans indices 0 to 7.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-2994999733209387809L, "com/fenvevo/base/analytics/observability/modifiers/DeviceModifier_Factory", 8);
    }
}
