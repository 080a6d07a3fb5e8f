/*
 * Supplies IdentityModel objects to Dagger from four providers: the login toggle, the auth request
 * provider, the identity preferences manager and the device UUID factory. get() pulls one value
 * from each provider and passes them to newInstance, which calls the IdentityModel constructor
 * with the same argument order. create is the static way to wrap the providers in a factory, and
 * newInstance serves callers that already hold the four dependencies. Nothing is cached here, so
 * each get() builds a new model.
 */
package com.fenvevo.merchant.reader.identitylib.models;

import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.util.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityModel_Factory implements Factory<IdentityModel> {
  private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

  private final Provider<AuthRequestProvider> authRequestProvider;

  private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

  /**
   * The provided type is the DeviceUuidFactory nested in Utils, so this gives the factory object
   * itself rather than a UUID.
   */
  private final Provider<Utils.DeviceUuidFactory> deviceUuidFactoryProvider;

  public IdentityModel_Factory(Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<AuthRequestProvider> authRequestProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<Utils.DeviceUuidFactory> deviceUuidFactoryProvider) {
    this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
    this.authRequestProvider = authRequestProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
    this.deviceUuidFactoryProvider = deviceUuidFactoryProvider;
  }

  @Override
  public IdentityModel get() {
    // Providers are read in constructor-parameter order; whether they return shared or fresh
    // objects depends on how each is bound, not on this factory.
    return newInstance(identityAuthLoginToggleProvider.get(), authRequestProvider.get(), identityPreferencesManagerProvider.get(), deviceUuidFactoryProvider.get());
  }

  public static IdentityModel_Factory create(
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<AuthRequestProvider> authRequestProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<Utils.DeviceUuidFactory> deviceUuidFactoryProvider) {
    return new IdentityModel_Factory(identityAuthLoginToggleProvider, authRequestProvider, identityPreferencesManagerProvider, deviceUuidFactoryProvider);
  }

  public static IdentityModel newInstance(IdentityAuthLoginToggle identityAuthLoginToggle,
      AuthRequestProvider authRequestProvider,
      IdentityPreferencesManager identityPreferencesManager,
      Utils.DeviceUuidFactory deviceUuidFactory) {
    return new IdentityModel(identityAuthLoginToggle, authRequestProvider, identityPreferencesManager, deviceUuidFactory);
  }
}
