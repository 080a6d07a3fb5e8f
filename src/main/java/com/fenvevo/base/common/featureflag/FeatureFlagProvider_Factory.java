/*
 * Lets Dagger build a FeatureFlagProvider from a ConfigProvider that is resolved only when get()
 * runs.
 */
package com.fenvevo.base.common.featureflag;

import com.fenvevo.base.common.config.ConfigProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagProvider_Factory implements Factory<FeatureFlagProvider> {
  private final Provider<ConfigProvider> configProvider;

  public FeatureFlagProvider_Factory(Provider<ConfigProvider> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public FeatureFlagProvider get() {
    // A new FeatureFlagProvider is made on every call, wrapping whatever ConfigProvider the
    // provider returns at that moment.
    return newInstance(configProvider.get());
  }

  public static FeatureFlagProvider_Factory create(Provider<ConfigProvider> configProvider) {
    return new FeatureFlagProvider_Factory(configProvider);
  }

  public static FeatureFlagProvider newInstance(ConfigProvider configProvider) {
    return new FeatureFlagProvider(configProvider);
  }
}
