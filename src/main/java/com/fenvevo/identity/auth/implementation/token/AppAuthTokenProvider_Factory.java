/*
 * Builds AppAuthTokenProvider objects for Dagger from six injected providers, and records JaCoCo
 * coverage probes. It takes the same dependency types, in the same order, as the force-refresh
 * factory. create wraps the providers. get resolves each one and calls newInstance, which invokes
 * the constructor, so each get returns a new object. The probe array is shared through
 * AppAuthTokenProvider_FactoryProbes, and each method sets its own slot.
 */
package com.fenvevo.identity.auth.implementation.token;

import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract;
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract;
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper;
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider;
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationService;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AppAuthTokenProvider_Factory implements Factory<AppAuthTokenProvider> {
    /**
     * The fields are declared in a different order from the constructor. All methods use the
     * constructor order: authorization service, repository, logger, error helper, invalid-token
     * contract, dispatcher.
     */
    private final Provider<AuthorizationService> authorizationServiceProvider;
    private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;
    private final Provider<AuthErrorHelper> authErrorHelperProvider;
    private final Provider<AuthLoggingContract> identityObservabilityLoggerProvider;
    private final Provider<InvalidTokenContract> invalidTokenContractProvider;
    private final Provider<AuthRepository> repositoryProvider;

    public AppAuthTokenProvider_Factory(Provider<AuthorizationService> authorizationServiceProvider, Provider<AuthRepository> repositoryProvider, Provider<AuthLoggingContract> identityObservabilityLoggerProvider, Provider<AuthErrorHelper> authErrorHelperProvider, Provider<InvalidTokenContract> invalidTokenContractProvider, Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
        boolean[] $jacocoInit = AppAuthTokenProvider_FactoryProbes.get();
        this.authorizationServiceProvider = authorizationServiceProvider;
        this.repositoryProvider = repositoryProvider;
        this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
        this.authErrorHelperProvider = authErrorHelperProvider;
        this.invalidTokenContractProvider = invalidTokenContractProvider;
        this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
        // Slot 0 records that the constructor finished.
        $jacocoInit[0] = true;
    }

    @Override // javax.inject.Provider
    public AppAuthTokenProvider get() {
        boolean[] $jacocoInit = AppAuthTokenProvider_FactoryProbes.get();
        // The providers are queried left to right, and a throwing provider stops the later ones.
        // Repeated calls resolve all six again.
        AppAuthTokenProvider newInstance = newInstance(this.authorizationServiceProvider.get(), this.repositoryProvider.get(), this.identityObservabilityLoggerProvider.get(), this.authErrorHelperProvider.get(), this.invalidTokenContractProvider.get(), this.coroutinesDispatcherProvider.get());
        $jacocoInit[1] = true;
        return newInstance;
    }

    /**
     * Only wraps the providers in a new factory without resolving any; slot 2 records the call.
     */
    public static AppAuthTokenProvider_Factory create(Provider<AuthorizationService> authorizationServiceProvider, Provider<AuthRepository> repositoryProvider, Provider<AuthLoggingContract> identityObservabilityLoggerProvider, Provider<AuthErrorHelper> authErrorHelperProvider, Provider<InvalidTokenContract> invalidTokenContractProvider, Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
        boolean[] $jacocoInit = AppAuthTokenProvider_FactoryProbes.get();
        AppAuthTokenProvider_Factory appAuthTokenProvider_Factory = new AppAuthTokenProvider_Factory(authorizationServiceProvider, repositoryProvider, identityObservabilityLoggerProvider, authErrorHelperProvider, invalidTokenContractProvider, coroutinesDispatcherProvider);
        $jacocoInit[2] = true;
        return appAuthTokenProvider_Factory;
    }

    /**
     * Constructs from values that are already resolved and never touches the providers; slot 3
     * records the call.
     */
    public static AppAuthTokenProvider newInstance(AuthorizationService authorizationService, AuthRepository authRepository, AuthLoggingContract authLoggingContract, AuthErrorHelper authErrorHelper, InvalidTokenContract invalidTokenContract, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
        boolean[] $jacocoInit = AppAuthTokenProvider_FactoryProbes.get();
        AppAuthTokenProvider appAuthTokenProvider = new AppAuthTokenProvider(authorizationService, authRepository, authLoggingContract, authErrorHelper, invalidTokenContract, coroutinesDispatcherProvider);
        $jacocoInit[3] = true;
        return appAuthTokenProvider;
    }

    /**
     * Ignores its arguments and asks JaCoCo's Offline runtime for this class's five-probe array by
     * class id and internal name.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(3468644581120069578L, "com/fenvevo/identity/auth/implementation/token/AppAuthTokenProvider_Factory", 5);
    }
}
