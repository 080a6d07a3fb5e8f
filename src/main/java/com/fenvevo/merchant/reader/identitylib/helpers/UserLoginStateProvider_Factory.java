/*
 * Creates UserLoginStateProvider objects for Dagger's Factory interface, each wrapping an
 * IdentityModel taken from the Provider stored by the constructor. get() goes through
 * getUserLoginStateProvider(), which resolves the provider and calls the static newInstance(), so
 * every get() builds a new object. create() and newInstance() let callers skip get(). An
 * eight-slot coverage array from UserLoginStateProvider_FactoryProbes records which methods have
 * run.
 */
package com.fenvevo.merchant.reader.identitylib.helpers;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class UserLoginStateProvider_Factory implements Factory {
  /**
   * Used only by getUserLoginStateProvider(); it is resolved once for each object built.
   */
  private final Provider<IdentityModel> identityModelProvider;

  public UserLoginStateProvider_Factory(Provider<IdentityModel> identityModelProvider) {
    boolean[] $jacocoInit = (boolean[]) UserLoginStateProvider_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.identityModelProvider = identityModelProvider;
    $jacocoInit[1] = true;
  }

  public static UserLoginStateProvider_Factory create(
      Provider<IdentityModel> identityModelProvider) {
    boolean[] $jacocoInit = (boolean[]) UserLoginStateProvider_FactoryProbes.get();
    UserLoginStateProvider_Factory factory =
        new UserLoginStateProvider_Factory(identityModelProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  public static UserLoginStateProvider newInstance(IdentityModel identityModel) {
    boolean[] $jacocoInit = (boolean[]) UserLoginStateProvider_FactoryProbes.get();
    UserLoginStateProvider userLoginStateProvider =
        new UserLoginStateProvider(identityModel);
    $jacocoInit[3] = true;
    return userLoginStateProvider;
  }

  /**
   * Coverage order for one call is slots 6, 4, 5, 7, because getUserLoginStateProvider() marks its
   * pair in between.
   */
  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) UserLoginStateProvider_FactoryProbes.get();
    $jacocoInit[6] = true;
    UserLoginStateProvider loginStateProvider = getUserLoginStateProvider();
    $jacocoInit[7] = true;
    return loginStateProvider;
  }

  public UserLoginStateProvider getUserLoginStateProvider() {
    boolean[] $jacocoInit = (boolean[]) UserLoginStateProvider_FactoryProbes.get();
    $jacocoInit[4] = true;
    UserLoginStateProvider newInstance = newInstance(identityModelProvider.get());
    $jacocoInit[5] = true;
    return newInstance;
  }

  // Returns the coverage probe array registered for this class.
  public static boolean[] initProbes(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(4135250933226137728L,
        "com/fenvevo/merchant/reader/identitylib/helpers/UserLoginStateProvider_Factory", 8);
  }
}
