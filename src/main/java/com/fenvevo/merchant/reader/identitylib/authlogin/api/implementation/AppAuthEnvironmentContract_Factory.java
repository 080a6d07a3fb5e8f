/*
 * Builds AppAuthEnvironmentContract objects through Dagger's Factory interface, using an
 * EnvironmentHandler taken from the Provider passed in at construction. get() hands off to
 * getContract(), which resolves the provider on each call and passes the handler to the static
 * newInstance(). No instance is cached here, so every get() returns a new contract. Each method
 * also marks its own slots in an eight-slot JaCoCo coverage array that
 * AppAuthEnvironmentContract_FactoryProbes loads once through initProbes.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin.api.implementation;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AppAuthEnvironmentContract_Factory implements Factory {
  /**
   * Only read inside getContract(), so a handler is fetched each time a contract is built, not
   * when the factory is built.
   */
  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public AppAuthEnvironmentContract_Factory(
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    boolean[] $jacocoInit = (boolean[]) AppAuthEnvironmentContract_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.environmentHandlerProvider = environmentHandlerProvider;
    $jacocoInit[1] = true;
  }

  public static AppAuthEnvironmentContract_Factory create(
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    boolean[] $jacocoInit = (boolean[]) AppAuthEnvironmentContract_FactoryProbes.get();
    AppAuthEnvironmentContract_Factory factory =
        new AppAuthEnvironmentContract_Factory(environmentHandlerProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  public static AppAuthEnvironmentContract newInstance(EnvironmentHandler environmentHandler) {
    boolean[] $jacocoInit = (boolean[]) AppAuthEnvironmentContract_FactoryProbes.get();
    AppAuthEnvironmentContract appAuthEnvironmentContract =
        new AppAuthEnvironmentContract(environmentHandler);
    $jacocoInit[3] = true;
    return appAuthEnvironmentContract;
  }

  /**
   * One call marks slots 6, 4, 5 and then 7, because getContract() records its own pair between
   * this method's two marks.
   */
  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) AppAuthEnvironmentContract_FactoryProbes.get();
    $jacocoInit[6] = true;
    AppAuthEnvironmentContract contract = getContract();
    $jacocoInit[7] = true;
    return contract;
  }

  public AppAuthEnvironmentContract getContract() {
    boolean[] $jacocoInit = (boolean[]) AppAuthEnvironmentContract_FactoryProbes.get();
    $jacocoInit[4] = true;
    AppAuthEnvironmentContract newInstance = newInstance(environmentHandlerProvider.get());
    $jacocoInit[5] = true;
    return newInstance;
  }

  // Returns the coverage probe array registered for this class.
  public static boolean[] initProbes(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-4933684248318221172L,
        "com/fenvevo/merchant/reader/identitylib/authlogin/api/implementation/AppAuthEnvironmentContract_Factory",
        8);
  }
}
