/*
 * Builds AppAuthRequestManager objects for Dagger's dependency graph from six injected providers,
 * and records JaCoCo coverage probes as it runs. create wraps the providers in a factory. get
 * pulls one value from each provider and hands them to newInstance, which calls the manager's
 * constructor directly. The factory keeps only its six final provider references, so it can be
 * reused, and each get call builds a new manager. Every method first fetches the shared probe
 * array from AppAuthRequestManager_FactoryProbes and sets its own slot before returning.
 */
package com.fenvevo.identity.auth.implementation.sso.manager;

import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract;
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract;
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper;
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider;
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationService;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AppAuthRequestManager_Factory implements Factory<AppAuthRequestManager> {
    /**
     * The providers are only stored here; none is asked for a value until get runs.
     */
    private final Provider<AuthorizationService> authorizationServiceProvider;
    private final Provider<AuthRepository> repositoryProvider;
    private final Provider<AuthEnvironmentContract> authEnvironmentContractProvider;
    private final Provider<AuthLoggingContract> identityObservabilityLoggerProvider;
    private final Provider<AuthErrorHelper> authErrorHelperProvider;
    private final Provider<CoroutinesDispatcherProvider> dispatcherProvider;

    /**
     * Parameter order is authorization service, repository, environment, logger, error helper,
     * dispatcher. create passes them in this order, and get and newInstance keep the same order
     * for the manager's constructor.
     */
    public AppAuthRequestManager_Factory(Provider<AuthorizationService> authorizationServiceProvider, Provider<AuthRepository> repositoryProvider, Provider<AuthEnvironmentContract> authEnvironmentContractProvider, Provider<AuthLoggingContract> identityObservabilityLoggerProvider, Provider<AuthErrorHelper> authErrorHelperProvider, Provider<CoroutinesDispatcherProvider> dispatcherProvider) {
        boolean[] $jacocoInit = AppAuthRequestManager_FactoryProbes.get();
        this.authorizationServiceProvider = authorizationServiceProvider;
        this.repositoryProvider = repositoryProvider;
        this.authEnvironmentContractProvider = authEnvironmentContractProvider;
        this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
        this.authErrorHelperProvider = authErrorHelperProvider;
        this.dispatcherProvider = dispatcherProvider;
        // Slot 0 of the probe array records that a constructor finished.
        $jacocoInit[0] = true;
    }

    @Override // javax.inject.Provider
    public AppAuthRequestManager get() {
        boolean[] $jacocoInit = AppAuthRequestManager_FactoryProbes.get();
        // Java evaluates arguments left to right, so the providers are queried in this order and
        // one that throws stops the later ones. Nothing is cached, so two get calls query every
        // provider twice and give two distinct managers.
        AppAuthRequestManager newInstance = newInstance(this.authorizationServiceProvider.get(), this.repositoryProvider.get(), this.authEnvironmentContractProvider.get(), this.identityObservabilityLoggerProvider.get(), this.authErrorHelperProvider.get(), this.dispatcherProvider.get());
        $jacocoInit[1] = true;
        return newInstance;
    }

    /**
     * Only wraps the six providers in a new factory and resolves none of them; slot 2 records the
     * call.
     */
    public static AppAuthRequestManager_Factory create(Provider<AuthorizationService> authorizationServiceProvider, Provider<AuthRepository> repositoryProvider, Provider<AuthEnvironmentContract> authEnvironmentContractProvider, Provider<AuthLoggingContract> identityObservabilityLoggerProvider, Provider<AuthErrorHelper> authErrorHelperProvider, Provider<CoroutinesDispatcherProvider> dispatcherProvider) {
        boolean[] $jacocoInit = AppAuthRequestManager_FactoryProbes.get();
        AppAuthRequestManager_Factory appAuthRequestManager_Factory = new AppAuthRequestManager_Factory(authorizationServiceProvider, repositoryProvider, authEnvironmentContractProvider, identityObservabilityLoggerProvider, authErrorHelperProvider, dispatcherProvider);
        $jacocoInit[2] = true;
        return appAuthRequestManager_Factory;
    }

    /**
     * Builds the manager from values that are already resolved and never touches the providers;
     * slot 3 records the call.
     */
    public static AppAuthRequestManager newInstance(AuthorizationService authorizationService, AuthRepository authRepository, AuthEnvironmentContract authEnvironmentContract, AuthLoggingContract authLoggingContract, AuthErrorHelper authErrorHelper, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
        boolean[] $jacocoInit = AppAuthRequestManager_FactoryProbes.get();
        AppAuthRequestManager appAuthRequestManager = new AppAuthRequestManager(authorizationService, authRepository, authEnvironmentContract, authLoggingContract, authErrorHelper, coroutinesDispatcherProvider);
        $jacocoInit[3] = true;
        return appAuthRequestManager;
    }

    /**
     * Ignores its three arguments and asks JaCoCo's Offline runtime for this class's probe array,
     * keyed by the class id and internal class name and sized for five probes. The probes class
     * calls it once, with null arguments.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(2033191458114005180L, "com/fenvevo/identity/auth/implementation/sso/manager/AppAuthRequestManager_Factory", 5);
    }
}
