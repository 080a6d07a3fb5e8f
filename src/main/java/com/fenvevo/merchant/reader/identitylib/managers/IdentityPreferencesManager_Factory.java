/*
 * Builds IdentityPreferencesManager objects for Dagger by holding a SharedPreferences provider
 * and, on each get(), handing its current value to newInstance, which calls the constructor.
 * create wraps a provider in a factory, while newInstance serves callers that already hold the
 * preferences.
 */
package com.fenvevo.merchant.reader.identitylib.managers;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityPreferencesManager_Factory implements Factory<IdentityPreferencesManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public IdentityPreferencesManager_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IdentityPreferencesManager get() {
    // No instance is cached, so every call asks the provider again and returns a new manager.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static IdentityPreferencesManager_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new IdentityPreferencesManager_Factory(sharedPreferencesProvider);
  }

  public static IdentityPreferencesManager newInstance(
      SharedPreferences sharedPreferences) {
    return new IdentityPreferencesManager(sharedPreferences);
  }
}
