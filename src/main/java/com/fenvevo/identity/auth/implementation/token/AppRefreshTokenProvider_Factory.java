/*
 * Builds AppRefreshTokenProvider objects for Dagger from four injected providers. create wraps the
 * providers in a factory, and each get call pulls one value from every provider and hands them, in
 * constructor order, to newInstance, which calls the constructor. Every method first fetches the
 * shared probe array through the holder class and marks its own slot, indices 0 to 3.
 */
package com.fenvevo.identity.auth.implementation.token;

import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract;
import com.fenvevo.identity.auth.api.token.provider.TokenProvider;
import com.fenvevo.identity.auth.implementation.helper.TaskScheduler;
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AppRefreshTokenProvider_Factory implements Factory<AppRefreshTokenProvider> {
    private final Provider<TokenProvider> tokenProvider;

    private final Provider<TaskScheduler> taskSchedulerProvider;

    private final Provider<AuthRepository> repositoryProvider;

    private final Provider<AuthLoggingContract> identityObservabilityLoggerProvider;

    /**
     * Only stores the providers; no dependency is resolved until get, so building the factory has
     * no side effects on them.
     */
    public AppRefreshTokenProvider_Factory(Provider<TokenProvider> tokenProvider,
        Provider<TaskScheduler> taskSchedulerProvider, Provider<AuthRepository> repositoryProvider,
        Provider<AuthLoggingContract> identityObservabilityLoggerProvider) {
        boolean[] $jacocoInit = (boolean[]) AppRefreshTokenProvider_Factory$$ExternalSynthetic$Condy0.get();
        this.tokenProvider = tokenProvider;
        this.taskSchedulerProvider = taskSchedulerProvider;
        this.repositoryProvider = repositoryProvider;
        this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
        $jacocoInit[0] = true;
    }

    @Override
    public AppRefreshTokenProvider get() {
        boolean[] $jacocoInit = (boolean[]) AppRefreshTokenProvider_Factory$$ExternalSynthetic$Condy0.get();
        // Each provider is asked once per get call, so whether dependencies are shared between
        // calls depends on those providers, while the provider object itself is always new.
        AppRefreshTokenProvider appRefreshTokenProvider = newInstance(tokenProvider.get(), taskSchedulerProvider.get(), repositoryProvider.get(), identityObservabilityLoggerProvider.get());
        // Slot 1 is set only after construction returns, so a throwing provider or constructor
        // leaves it unset.
        $jacocoInit[1] = true;
        return appRefreshTokenProvider;
    }

    public static AppRefreshTokenProvider_Factory create(Provider<TokenProvider> tokenProvider,
        Provider<TaskScheduler> taskSchedulerProvider, Provider<AuthRepository> repositoryProvider,
        Provider<AuthLoggingContract> identityObservabilityLoggerProvider) {
        boolean[] $jacocoInit = (boolean[]) AppRefreshTokenProvider_Factory$$ExternalSynthetic$Condy0.get();
        AppRefreshTokenProvider_Factory appRefreshTokenProvider_Factory = new AppRefreshTokenProvider_Factory(tokenProvider, taskSchedulerProvider, repositoryProvider, identityObservabilityLoggerProvider);
        $jacocoInit[2] = true;
        return appRefreshTokenProvider_Factory;
    }

    public static AppRefreshTokenProvider newInstance(TokenProvider tokenProvider,
        TaskScheduler taskScheduler, AuthRepository repository,
        AuthLoggingContract identityObservabilityLogger) {
        boolean[] $jacocoInit = (boolean[]) AppRefreshTokenProvider_Factory$$ExternalSynthetic$Condy0.get();
        // Takes ready values rather than providers, so callers that already hold the dependencies
        // can skip the provider layer.
        AppRefreshTokenProvider appRefreshTokenProvider = new AppRefreshTokenProvider(tokenProvider, taskScheduler, repository, identityObservabilityLogger);
        $jacocoInit[3] = true;
        return appRefreshTokenProvider;
    }

    // Coverage probe array for this class.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // Requests 5 probe slots for this class by its identifier and name; the methods above use
        // indices 0 to 3.
        return Offline.getProbes(-4857152538543156645L, "com/fenvevo/identity/auth/implementation/token/AppRefreshTokenProvider_Factory", 5);
    }
}
