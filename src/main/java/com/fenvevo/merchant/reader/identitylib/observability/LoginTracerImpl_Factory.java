/*
 * Dagger factory that builds LoginTracerImpl from an ObservabilityProvider and a
 * NetworkTracingSpanController. The two Providers are stored at construction. get() delegates to
 * provideInstance(), which pulls one value from each Provider and hands them to newInstance(),
 * which then calls the LoginTracerImpl constructor. Nothing is cached, so every get() returns a
 * new LoginTracerImpl and calls get() on both Providers again.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanController;
import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class LoginTracerImpl_Factory implements Factory<LoginTracerImpl> {
    private final Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider;
    private final Provider<ObservabilityProvider> observabilityProvider;

    /**
     * The parameter order is observability first, then network, which is the reverse of the field
     * order. create() and newInstance() keep this same order.
     */
    public LoginTracerImpl_Factory(Provider<ObservabilityProvider> observabilityProvider, Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider) {
        boolean[] $jacocoInit = LoginTracerImpl_FactoryProbes.get();
        $jacocoInit[0] = true;
        this.observabilityProvider = observabilityProvider;
        this.networkTracingSpanControllerProvider = networkTracingSpanControllerProvider;
        $jacocoInit[1] = true;
    }

    @Override
    public LoginTracerImpl get() {
        boolean[] $jacocoInit = LoginTracerImpl_FactoryProbes.get();
        $jacocoInit[6] = true;
        LoginTracerImpl provideInstance = provideInstance();
        $jacocoInit[7] = true;
        return provideInstance;
    }

    /**
     * A new factory is built on every call, unlike the stub factories, which share one instance.
     */
    public static LoginTracerImpl_Factory create(Provider<ObservabilityProvider> observabilityProvider, Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider) {
        boolean[] $jacocoInit = LoginTracerImpl_FactoryProbes.get();
        LoginTracerImpl_Factory loginTracerImpl_Factory = new LoginTracerImpl_Factory(observabilityProvider, networkTracingSpanControllerProvider);
        $jacocoInit[2] = true;
        return loginTracerImpl_Factory;
    }

    /**
     * The arguments go straight into the constructor with no null check here, so callers can build
     * a tracer without a factory or Providers.
     */
    public static LoginTracerImpl newInstance(ObservabilityProvider observabilityProvider, NetworkTracingSpanController networkTracingSpanController) {
        boolean[] $jacocoInit = LoginTracerImpl_FactoryProbes.get();
        LoginTracerImpl loginTracerImpl = new LoginTracerImpl(observabilityProvider, networkTracingSpanController);
        $jacocoInit[3] = true;
        return loginTracerImpl;
    }

    public LoginTracerImpl provideInstance() {
        boolean[] $jacocoInit = LoginTracerImpl_FactoryProbes.get();
        $jacocoInit[4] = true;
        // The observability value is fetched before the network value, so if the first Provider
        // throws, the second is never asked.
        ObservabilityProvider observabilityProvider = this.observabilityProvider.get();
        LoginTracerImpl newInstance = newInstance(observabilityProvider, this.networkTracingSpanControllerProvider.get());
        $jacocoInit[5] = true;
        return newInstance;
    }

    /**
     * A probe count of 8 matches the indexes 0 to 7 used in this class.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-3895171328953354981L,
                "com/fenvevo/merchant/reader/identitylib/observability/LoginTracerImpl_Factory", 8);
    }
}
