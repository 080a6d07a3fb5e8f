/*
 * Supplies AppAuthMigrationHelper objects to Dagger from an AuthRequestManager provider and an
 * AuthRepository provider, and records JaCoCo coverage as it runs. Dagger calls get(), which goes
 * through provideInstance() to pull one value from each provider and then to the static
 * newInstance(), where the constructor runs. create() only wraps the two providers in a new
 * factory. Every method first fetches the probe array shared through
 * AppAuthMigrationHelper_FactoryProbes, and sets its own slot only after its work returns, so a
 * call that throws leaves its slot false.
 */
package com.fenvevo.identity.auth.implementation.helper.migration;

import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository;
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AppAuthMigrationHelper_Factory implements Factory<AppAuthMigrationHelper> {
  /**
   * Read anew on each provideInstance() call, because the factory caches no helper of its own.
   */
  private final Provider<AuthRequestManager> authRequestManagerProvider;

  private final Provider<AuthRepository> repositoryProvider;

  public AppAuthMigrationHelper_Factory(Provider<AuthRequestManager> authRequestManagerProvider,
      Provider<AuthRepository> repositoryProvider) {
    boolean[] probes = (boolean[]) AppAuthMigrationHelper_FactoryProbes.get();
    this.authRequestManagerProvider = authRequestManagerProvider;
    this.repositoryProvider = repositoryProvider;
    probes[0] = true;
  }

  @Override
  public AppAuthMigrationHelper get() {
    boolean[] probes = (boolean[]) AppAuthMigrationHelper_FactoryProbes.get();
    AppAuthMigrationHelper appAuthMigrationHelperProvideInstance = provideInstance();
    probes[4] = true;
    return appAuthMigrationHelperProvideInstance;
  }

  public static AppAuthMigrationHelper_Factory create(Provider<AuthRequestManager> authRequestManagerProvider, Provider<AuthRepository> repositoryProvider) {
    boolean[] probes = (boolean[]) AppAuthMigrationHelper_FactoryProbes.get();
    AppAuthMigrationHelper_Factory appAuthMigrationHelper_Factory = new AppAuthMigrationHelper_Factory(authRequestManagerProvider, repositoryProvider);
    probes[2] = true;
    return appAuthMigrationHelper_Factory;
  }

  public static AppAuthMigrationHelper newInstance(AuthRequestManager authRequestManager, AuthRepository authRepository) {
    boolean[] probes = (boolean[]) AppAuthMigrationHelper_FactoryProbes.get();
    AppAuthMigrationHelper appAuthMigrationHelper = new AppAuthMigrationHelper(authRequestManager, authRepository);
    probes[3] = true;
    return appAuthMigrationHelper;
  }

  public AppAuthMigrationHelper provideInstance() {
    boolean[] probes = (boolean[]) AppAuthMigrationHelper_FactoryProbes.get();
    // Arguments are taken in constructor order, request manager before repository, so each get()
    // builds a separate helper from the providers' current values.
    AppAuthMigrationHelper appAuthMigrationHelperNewInstance = newInstance(this.authRequestManagerProvider.get(), this.repositoryProvider.get());
    probes[1] = true;
    return appAuthMigrationHelperNewInstance;
  }

  // Fetches this class's coverage probe array from the JaCoCo agent.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    // None of the three arguments is read, and the count 5 matches probe slots 0 to 4 used above.
    return Offline.getProbes(1035699880936608051L, "com/fenvevo/identity/auth/implementation/helper/migration/AppAuthMigrationHelper_Factory", 5);
  }
}
