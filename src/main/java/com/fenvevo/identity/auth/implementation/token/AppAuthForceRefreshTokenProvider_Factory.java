/*
 * Builds AppAuthForceRefreshTokenProvider objects from six injected providers for Dagger, and
 * records JaCoCo coverage probes. create wraps the providers in a reusable factory. get resolves
 * all six and passes them to newInstance, which calls the constructor, so every get yields a new
 * object. The factory's only state is its final provider references. Each method fetches the probe
 * array through AppAuthForceRefreshTokenProvider_FactoryProbes and sets its own slot before
 * returning.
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

public final class AppAuthForceRefreshTokenProvider_Factory implements Factory<AppAuthForceRefreshTokenProvider> {
    /**
     * The fields are listed in a different order from the constructor. Every method here uses the
     * constructor order: authorization service, repository, logger, error helper, invalid-token
     * contract, dispatcher.
     */
    private final Provider<AuthorizationService> authorizationServiceProvider;
    private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;
    private final Provider<AuthErrorHelper> authErrorHelperProvider;
    private final Provider<AuthLoggingContract> identityObservabilityLoggerProvider;
    private final Provider<InvalidTokenContract> invalidTokenContractProvider;
    private final Provider<AuthRepository> repositoryProvider;

    /**
     * Only stores the providers; none is resolved until get.
     */
    public AppAuthForceRefreshTokenProvider_Factory(Provider<AuthorizationService> authorizationServiceProvider, Provider<AuthRepository> repositoryProvider, Provider<AuthLoggingContract> identityObservabilityLoggerProvider, Provider<AuthErrorHelper> authErrorHelperProvider, Provider<InvalidTokenContract> invalidTokenContractProvider, Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
        boolean[] $jacocoInit = AppAuthForceRefreshTokenProvider_FactoryProbes.get();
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
    public AppAuthForceRefreshTokenProvider get() {
        boolean[] $jacocoInit = AppAuthForceRefreshTokenProvider_FactoryProbes.get();
        // Java evaluates arguments left to right, so the providers are called in the order above,
        // and a throw from one skips the rest. Nothing is cached, so each call resolves all six
        // again.
        AppAuthForceRefreshTokenProvider newInstance = newInstance(this.authorizationServiceProvider.get(), this.repositoryProvider.get(), this.identityObservabilityLoggerProvider.get(), this.authErrorHelperProvider.get(), this.invalidTokenContractProvider.get(), this.coroutinesDispatcherProvider.get());
        $jacocoInit[1] = true;
        return newInstance;
    }

    /**
     * Static entry point that only wraps the providers; slot 2 records the call.
     */
    public static AppAuthForceRefreshTokenProvider_Factory create(Provider<AuthorizationService> authorizationServiceProvider, Provider<AuthRepository> repositoryProvider, Provider<AuthLoggingContract> identityObservabilityLoggerProvider, Provider<AuthErrorHelper> authErrorHelperProvider, Provider<InvalidTokenContract> invalidTokenContractProvider, Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
        boolean[] $jacocoInit = AppAuthForceRefreshTokenProvider_FactoryProbes.get();
        AppAuthForceRefreshTokenProvider_Factory appAuthForceRefreshTokenProvider_Factory = new AppAuthForceRefreshTokenProvider_Factory(authorizationServiceProvider, repositoryProvider, identityObservabilityLoggerProvider, authErrorHelperProvider, invalidTokenContractProvider, coroutinesDispatcherProvider);
        $jacocoInit[2] = true;
        return appAuthForceRefreshTokenProvider_Factory;
    }

    /**
     * Bypasses the providers and constructs directly from resolved values; slot 3 records the
     * call.
     */
    public static AppAuthForceRefreshTokenProvider newInstance(AuthorizationService authorizationService, AuthRepository authRepository, AuthLoggingContract authLoggingContract, AuthErrorHelper authErrorHelper, InvalidTokenContract invalidTokenContract, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
        boolean[] $jacocoInit = AppAuthForceRefreshTokenProvider_FactoryProbes.get();
        AppAuthForceRefreshTokenProvider appAuthForceRefreshTokenProvider = new AppAuthForceRefreshTokenProvider(authorizationService, authRepository, authLoggingContract, authErrorHelper, invalidTokenContract, coroutinesDispatcherProvider);
        $jacocoInit[3] = true;
        return appAuthForceRefreshTokenProvider;
    }

    /**
     * Ignores its three arguments and requests this class's probe array, sized for five probes,
     * from JaCoCo's Offline runtime by class id and internal name.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-6458908917584072961L, "com/fenvevo/identity/auth/implementation/token/AppAuthForceRefreshTokenProvider_Factory", 5);
    }
}
