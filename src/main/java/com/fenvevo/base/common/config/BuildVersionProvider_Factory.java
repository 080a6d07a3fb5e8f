/*
 * Supplies BuildVersionProvider through one lazily created shared factory; since the constructor
 * takes no arguments, get() simply builds a new object on each call.
 */
package com.fenvevo.base.common.config;

import dagger.internal.Factory;

public final class BuildVersionProvider_Factory implements Factory<BuildVersionProvider> {
  @Override
  public BuildVersionProvider get() {
    return newInstance();
  }

  public static BuildVersionProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildVersionProvider newInstance() {
    return new BuildVersionProvider();
  }

  public static final class InstanceHolder {
    /**
     * Created on the first create() call.
     */
    private static final BuildVersionProvider_Factory INSTANCE = new BuildVersionProvider_Factory();

    private InstanceHolder() {
    }
  }
}
