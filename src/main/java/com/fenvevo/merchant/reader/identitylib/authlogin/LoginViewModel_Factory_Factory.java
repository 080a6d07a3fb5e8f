/*
 * Dagger factory that builds LoginViewModel.Factory instances from five providers covering
 * Firebase, Optimizely analytics, auth-request configuration, the auth-request provider and
 * observability logging. It follows the same pattern as the toggle factory. It stores the
 * providers and resolves none of them until get runs. get calls provideFactory, which takes one
 * value from each provider in parameter order and passes them to newInstance. A new
 * LoginViewModel.Factory is built on every get call, so any reuse must be arranged by the
 * component that owns this class.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.base.analytics.observability.FirebaseWrapper;
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.merchant.reader.identitylib.observability.IdentityObservabilityLogger;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.AppAuthRequestConfigProvider;
import com.fenvevo.optimizely.OptimizelyAnalytics;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class LoginViewModel_Factory_Factory implements Factory<LoginViewModel.Factory> {

    private final Provider<FirebaseWrapper> firebaseWrapperProvider;

    private final Provider<OptimizelyAnalytics> optimizelyAnalyticsProvider;

    /**
     * Unlike its sibling fields, this name lacks the Provider suffix, but it still holds a
     * Provider and is resolved only in provideFactory.
     */
    private final Provider<AppAuthRequestConfigProvider> appAuthRequestConfigProvider;

    private final Provider<AuthRequestProvider> authRequestProvider;

    private final Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider;

    /**
     * Only stores the providers; none is called here, so their values are first requested when get
     * runs.
     */
    public LoginViewModel_Factory_Factory(Provider<FirebaseWrapper> firebaseWrapperProvider, Provider<OptimizelyAnalytics> optimizelyAnalyticsProvider, Provider<AppAuthRequestConfigProvider> appAuthRequestConfigProvider, Provider<AuthRequestProvider> authRequestProvider, Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider) {
        boolean[] probes = (boolean[]) LoginViewModel_Factory_FactoryProbes.get();
        probes[0] = true;
        this.firebaseWrapperProvider = firebaseWrapperProvider;
        this.optimizelyAnalyticsProvider = optimizelyAnalyticsProvider;
        this.appAuthRequestConfigProvider = appAuthRequestConfigProvider;
        this.authRequestProvider = authRequestProvider;
        this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
        probes[1] = true;
    }

    /**
     * Static entry point for the generated component; it is equivalent to calling the constructor
     * with the same five providers.
     */
    public static LoginViewModel_Factory_Factory create(Provider<FirebaseWrapper> firebaseWrapperProvider, Provider<OptimizelyAnalytics> optimizelyAnalyticsProvider, Provider<AppAuthRequestConfigProvider> appAuthRequestConfigProvider, Provider<AuthRequestProvider> authRequestProvider, Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider) {
        boolean[] probes = (boolean[]) LoginViewModel_Factory_FactoryProbes.get();
        LoginViewModel_Factory_Factory loginViewModel_Factory_Factory = new LoginViewModel_Factory_Factory(firebaseWrapperProvider, optimizelyAnalyticsProvider, appAuthRequestConfigProvider, authRequestProvider, identityObservabilityLoggerProvider);
        probes[2] = true;
        return loginViewModel_Factory_Factory;
    }

    /**
     * Builds the view-model factory straight from ready values, without touching any provider.
     * Tests or callers that already hold the collaborators can use it.
     */
    public static LoginViewModel.Factory newInstance(FirebaseWrapper firebaseWrapper, OptimizelyAnalytics optimizelyAnalytics, AppAuthRequestConfigProvider appAuthRequestConfigProvider, AuthRequestProvider authRequestProvider, IdentityObservabilityLogger identityObservabilityLogger) {
        boolean[] probes = (boolean[]) LoginViewModel_Factory_FactoryProbes.get();
        LoginViewModel.Factory factory = new LoginViewModel.Factory(firebaseWrapper, optimizelyAnalytics, appAuthRequestConfigProvider, authRequestProvider, identityObservabilityLogger);
        probes[3] = true;
        return factory;
    }

    @Override // javax.inject.Provider
    public LoginViewModel.Factory get() {
        boolean[] probes = (boolean[]) LoginViewModel_Factory_FactoryProbes.get();
        probes[6] = true;
        LoginViewModel.Factory provideFactory = provideFactory();
        probes[7] = true;
        return provideFactory;
    }

    /**
     * Resolves the providers in constructor parameter order, Firebase first and the observability
     * logger last. An exception from any of them stops construction before newInstance is called.
     */
    public LoginViewModel.Factory provideFactory() {
        boolean[] probes = (boolean[]) LoginViewModel_Factory_FactoryProbes.get();
        probes[4] = true;
        FirebaseWrapper firebaseWrapper = this.firebaseWrapperProvider.get();
        OptimizelyAnalytics optimizelyAnalytics = this.optimizelyAnalyticsProvider.get();
        AppAuthRequestConfigProvider appAuthRequestConfigProvider = this.appAuthRequestConfigProvider.get();
        AuthRequestProvider authRequestProvider = this.authRequestProvider.get();
        IdentityObservabilityLogger identityObservabilityLogger = this.identityObservabilityLoggerProvider.get();
        LoginViewModel.Factory newInstance = newInstance(firebaseWrapper, optimizelyAnalytics, appAuthRequestConfigProvider, authRequestProvider, identityObservabilityLogger);
        probes[5] = true;
        return newInstance;
    }

    /**
     * Coverage flag array with 8 slots, matching the indices 0 to 7 set across this class's
     * methods.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-7903347882742023258L,
                "com/fenvevo/merchant/reader/identitylib/authlogin/LoginViewModel_Factory_Factory", 8);
    }
}
