/*
 * Builds DeviceMetricModifier objects for Dagger from two providers stored when the factory is
 * built: one for DeviceInformation and one for the Android Context. get() runs provideInstance(),
 * which wraps the DeviceInformation provider in DoubleCheck.lazy, takes a Context from its
 * provider right away, and passes both to newInstance(). create() makes a new factory on each
 * call. Coverage probes mark each completed step.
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

public final class DeviceMetricModifier_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<DeviceInformation> deviceInformationProvider;

    /**
     * The parameters arrive in DeviceInformation-then-Context order, and create() passes them in
     * that same order. Neither provider is called here.
     */
    public DeviceMetricModifier_Factory(Provider<DeviceInformation> deviceInformation, Provider<Context> context) {
        boolean[] $jacocoInit = (boolean[]) DeviceMetricModifier_Factory_Probes.get();
        $jacocoInit[0] = true;
        this.deviceInformationProvider = deviceInformation;
        this.contextProvider = context;
        $jacocoInit[1] = true;
    }

    public static DeviceMetricModifier_Factory create(Provider<DeviceInformation> deviceInformation, Provider<Context> context) {
        boolean[] $jacocoInit = (boolean[]) DeviceMetricModifier_Factory_Probes.get();
        DeviceMetricModifier_Factory deviceMetricModifier_Factory = new DeviceMetricModifier_Factory(deviceInformation, context);
        $jacocoInit[2] = true;
        return deviceMetricModifier_Factory;
    }

    /**
     * The arguments keep the same order: the deferred DeviceInformation first, then an already
     * resolved Context.
     */
    public static DeviceMetricModifier newInstance(Lazy<DeviceInformation> lazy, Context context) {
        boolean[] $jacocoInit = (boolean[]) DeviceMetricModifier_Factory_Probes.get();
        DeviceMetricModifier deviceMetricModifier = new DeviceMetricModifier(lazy, context);
        $jacocoInit[3] = true;
        return deviceMetricModifier;
    }

    @Override // javax.inject.Provider
    public Object get() {
        boolean[] $jacocoInit = (boolean[]) DeviceMetricModifier_Factory_Probes.get();
        $jacocoInit[6] = true;
        DeviceMetricModifier provideInstance = provideInstance();
        $jacocoInit[7] = true;
        return provideInstance;
    }

    public DeviceMetricModifier provideInstance() {
        boolean[] $jacocoInit = (boolean[]) DeviceMetricModifier_Factory_Probes.get();
        $jacocoInit[4] = true;
        // The Context is resolved now, while DeviceInformation waits behind the Lazy. A context
        // provider that throws therefore stops construction, while a failing DeviceInformation
        // provider shows up only on the first get() of the Lazy.
        DeviceMetricModifier newInstance = newInstance(DoubleCheck.lazy(this.deviceInformationProvider), this.contextProvider.get());
        $jacocoInit[5] = true;
        return newInstance;
    }

    /**
     * Length 8 covers indices 0 to 7 in this class.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(5497859763614645335L, "com/fenvevo/base/analytics/observability/modifiers/DeviceMetricModifier_Factory", 8);
    }
}
