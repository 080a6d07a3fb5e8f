/*
 * Supplies AppAuthRepository objects to Dagger from four providers (configuration client, auth
 * storage, coroutine dispatchers and login migration hint API) while recording JaCoCo coverage.
 * get() delegates to provideInstance(), which draws one value from every provider and passes them
 * to the static newInstance(), where the repository constructor is called. create() merely stores
 * the four providers in a new factory. Each method fetches the probe array held by
 * AppAuthRepository_FactoryProbes before doing anything, and marks its slot, 0 for the constructor
 * through 4 for get(), once its work has returned.
 */
package com.fenvevo.identity.auth.implementation.sso.data;

import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider;
import com.fenvevo.identity.auth.implementation.sso.data.migration.LoginMigrationHintApi;
import com.fenvevo.identity.auth.implementation.sso.data.network.ConfigurationClient;
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthStorage;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AppAuthRepository_Factory implements Factory<AppAuthRepository> {
  private final Provider<ConfigurationClient> configurationClientProvider;

  /**
   * Yields the AuthStorage handed to the repository as its second constructor argument.
   */
  private final Provider<AuthStorage> prefManagerProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final Provider<LoginMigrationHintApi> loginMigrationHintApiProvider;

  public AppAuthRepository_Factory(Provider<ConfigurationClient> configurationClientProvider,
      Provider<AuthStorage> prefManagerProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<LoginMigrationHintApi> loginMigrationHintApiProvider) {
    boolean[] probes = (boolean[]) AppAuthRepository_FactoryProbes.get();
    this.configurationClientProvider = configurationClientProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.loginMigrationHintApiProvider = loginMigrationHintApiProvider;
    probes[0] = true;
  }

  @Override
  public AppAuthRepository get() {
    boolean[] probes = (boolean[]) AppAuthRepository_FactoryProbes.get();
    // No instance is cached here, so two get() calls produce two repositories.
    AppAuthRepository appAuthRepositoryProvideInstance = provideInstance();
    probes[4] = true;
    return appAuthRepositoryProvideInstance;
  }

  public static AppAuthRepository_Factory create(Provider<ConfigurationClient> configurationClientProvider, Provider<AuthStorage> prefManagerProvider, Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider, Provider<LoginMigrationHintApi> loginMigrationHintApiProvider) {
    boolean[] probes = (boolean[]) AppAuthRepository_FactoryProbes.get();
    AppAuthRepository_Factory appAuthRepository_Factory = new AppAuthRepository_Factory(configurationClientProvider, prefManagerProvider, coroutinesDispatcherProvider, loginMigrationHintApiProvider);
    probes[2] = true;
    return appAuthRepository_Factory;
  }

  public static AppAuthRepository newInstance(ConfigurationClient configurationClient, AuthStorage authStorage, CoroutinesDispatcherProvider coroutinesDispatcherProvider, LoginMigrationHintApi loginMigrationHintApi) {
    boolean[] probes = (boolean[]) AppAuthRepository_FactoryProbes.get();
    AppAuthRepository appAuthRepository = new AppAuthRepository(configurationClient, authStorage, coroutinesDispatcherProvider, loginMigrationHintApi);
    probes[3] = true;
    return appAuthRepository;
  }

  public AppAuthRepository provideInstance() {
    boolean[] probes = (boolean[]) AppAuthRepository_FactoryProbes.get();
    // The four get() calls run left to right in the constructor's parameter order. If any provider
    // throws, no repository is built and probe slot 1 stays false.
    AppAuthRepository appAuthRepositoryNewInstance = newInstance(this.configurationClientProvider.get(), this.prefManagerProvider.get(), this.coroutinesDispatcherProvider.get(), this.loginMigrationHintApiProvider.get());
    probes[1] = true;
    return appAuthRepositoryNewInstance;
  }

  // Fetches this class's coverage probe array from the JaCoCo agent.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    // The lookup, name and class arguments are ignored, and the result is fixed by the class id,
    // the internal class name and a probe count of 5.
    return Offline.getProbes(-7821463791923310995L, "com/fenvevo/identity/auth/implementation/sso/data/AppAuthRepository_Factory", 5);
  }
}
