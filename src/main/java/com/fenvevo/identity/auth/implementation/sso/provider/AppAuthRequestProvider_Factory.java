/*
 * Builds AppAuthRequestProvider objects from three injected providers (request manager,
 * repository, migration helper) and records JaCoCo coverage probes along the way. create wraps the
 * providers. get resolves each one and forwards the values to newInstance, which calls the
 * constructor. Each get builds a new object. The probe array is shared through
 * AppAuthRequestProvider_FactoryProbes, and each method sets its own slot.
 */
package com.fenvevo.identity.auth.implementation.sso.provider;

import com.fenvevo.identity.auth.implementation.helper.migration.AppAuthMigrationHelper;
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository;
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AppAuthRequestProvider_Factory implements Factory<AppAuthRequestProvider> {
    /**
     * The fields are declared in a different order from the constructor parameters. The
     * constructor, create, get and newInstance all use the order manager, repository, migration
     * helper, so callers must pass arguments in that order.
     */
    private final Provider<AuthRequestManager> authRequestManagerProvider;
    private final Provider<AppAuthMigrationHelper> appAuthMigrationHelperProvider;
    private final Provider<AuthRepository> repositoryProvider;

    public AppAuthRequestProvider_Factory(Provider<AuthRequestManager> authRequestManagerProvider, Provider<AuthRepository> repositoryProvider, Provider<AppAuthMigrationHelper> appAuthMigrationHelperProvider) {
        boolean[] $jacocoInit = AppAuthRequestProvider_FactoryProbes.get();
        this.authRequestManagerProvider = authRequestManagerProvider;
        this.repositoryProvider = repositoryProvider;
        this.appAuthMigrationHelperProvider = appAuthMigrationHelperProvider;
        // Slot 0 records that the constructor finished.
        $jacocoInit[0] = true;
    }

    @Override // javax.inject.Provider
    public AppAuthRequestProvider get() {
        boolean[] $jacocoInit = AppAuthRequestProvider_FactoryProbes.get();
        // The providers are queried left to right, and a provider that throws stops the ones after
        // it. No value is kept between calls.
        AppAuthRequestProvider newInstance = newInstance(this.authRequestManagerProvider.get(), this.repositoryProvider.get(), this.appAuthMigrationHelperProvider.get());
        $jacocoInit[1] = true;
        return newInstance;
    }

    /**
     * Only wraps the providers and resolves none of them; slot 2 records the call.
     */
    public static AppAuthRequestProvider_Factory create(Provider<AuthRequestManager> authRequestManagerProvider, Provider<AuthRepository> repositoryProvider, Provider<AppAuthMigrationHelper> appAuthMigrationHelperProvider) {
        boolean[] $jacocoInit = AppAuthRequestProvider_FactoryProbes.get();
        AppAuthRequestProvider_Factory appAuthRequestProvider_Factory = new AppAuthRequestProvider_Factory(authRequestManagerProvider, repositoryProvider, appAuthMigrationHelperProvider);
        $jacocoInit[2] = true;
        return appAuthRequestProvider_Factory;
    }

    /**
     * Constructs from values that are already resolved and skips the providers; slot 3 records the
     * call.
     */
    public static AppAuthRequestProvider newInstance(AuthRequestManager authRequestManager, AuthRepository authRepository, AppAuthMigrationHelper appAuthMigrationHelper) {
        boolean[] $jacocoInit = AppAuthRequestProvider_FactoryProbes.get();
        AppAuthRequestProvider appAuthRequestProvider = new AppAuthRequestProvider(authRequestManager, authRepository, appAuthMigrationHelper);
        $jacocoInit[3] = true;
        return appAuthRequestProvider;
    }

    /**
     * Ignores its arguments and fetches this class's five-probe array from JaCoCo's Offline
     * runtime, keyed by class id and internal name.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-625683216908088831L, "com/fenvevo/identity/auth/implementation/sso/provider/AppAuthRequestProvider_Factory", 5);
    }
}
