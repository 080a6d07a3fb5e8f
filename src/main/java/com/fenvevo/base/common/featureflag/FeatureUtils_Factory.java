/*
 * Lets Dagger build FeatureUtils by resolving its preference manager and flag provider from
 * Providers at get() time.
 */
package com.fenvevo.base.common.featureflag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureUtils_Factory implements Factory<FeatureUtils> {
  private final Provider<FeatureFlagPreferenceManager> featureFlagPreferenceManagerProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  public FeatureUtils_Factory(
      Provider<FeatureFlagPreferenceManager> featureFlagPreferenceManagerProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    this.featureFlagPreferenceManagerProvider = featureFlagPreferenceManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public FeatureUtils get() {
    // Both dependencies are resolved on each call, so every call yields a new FeatureUtils.
    // Whether those instances share a manager or provider depends on how the Providers themselves
    // are scoped.
    return newInstance(featureFlagPreferenceManagerProvider.get(), featureFlagProvider.get());
  }

  public static FeatureUtils_Factory create(
      Provider<FeatureFlagPreferenceManager> featureFlagPreferenceManagerProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    return new FeatureUtils_Factory(featureFlagPreferenceManagerProvider, featureFlagProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies, bypassing the Providers.
   */
  public static FeatureUtils newInstance(FeatureFlagPreferenceManager featureFlagPreferenceManager,
      FeatureFlagProvider featureFlagProvider) {
    return new FeatureUtils(featureFlagPreferenceManager, featureFlagProvider);
  }
}
