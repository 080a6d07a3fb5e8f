/*
 * Lets Dagger build a FeatureFlagPreferenceManager from a SharedPreferences and a
 * FeatureFlagProvider, both fetched through Providers that are held and not resolved until get()
 * is called.
 */
package com.fenvevo.base.common.featureflag;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagPreferenceManager_Factory implements Factory<FeatureFlagPreferenceManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  public FeatureFlagPreferenceManager_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public FeatureFlagPreferenceManager get() {
    // Each call asks both providers anew and builds a fresh manager, so whether managers share
    // their dependencies depends on how those providers are scoped.
    return newInstance(sharedPreferencesProvider.get(), featureFlagProvider.get());
  }

  public static FeatureFlagPreferenceManager_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    return new FeatureFlagPreferenceManager_Factory(sharedPreferencesProvider, featureFlagProvider);
  }

  /**
   * Builds the manager directly from dependencies already in hand, skipping the providers
   * entirely.
   */
  public static FeatureFlagPreferenceManager newInstance(SharedPreferences sharedPreferences,
      FeatureFlagProvider featureFlagProvider) {
    return new FeatureFlagPreferenceManager(sharedPreferences, featureFlagProvider);
  }
}
