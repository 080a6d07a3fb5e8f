/*
 * Builds MixpanelAnalyticsProvider, which needs no dependencies, so one shared factory serves
 * every caller while each get() constructs a fresh instance.
 */
package com.fenvevo.base.analytics.tracking;

import dagger.internal.Factory;

public final class MixpanelAnalyticsProvider_Factory implements Factory<MixpanelAnalyticsProvider> {
  @Override
  public MixpanelAnalyticsProvider get() {
    return newInstance();
  }

  public static MixpanelAnalyticsProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MixpanelAnalyticsProvider newInstance() {
    return new MixpanelAnalyticsProvider();
  }

  /**
   * The JVM initializes INSTANCE only when create() first touches this holder, and only once.
   */
  public static final class InstanceHolder {
    private static final MixpanelAnalyticsProvider_Factory INSTANCE = new MixpanelAnalyticsProvider_Factory();

    private InstanceHolder() {
    }
  }
}
