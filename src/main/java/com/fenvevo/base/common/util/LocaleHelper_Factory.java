/*
 * Builds LocaleHelper objects for Dagger, each given a UserDetailsProvider. The factory keeps a
 * Provider of that dependency. get calls provide, which asks the Provider for a value and passes
 * it to newInstance. Every get therefore builds a new LocaleHelper with whatever the Provider
 * returns at that moment. Unlike the no-argument factories, create builds a new factory on each
 * call rather than sharing one.
 */
package com.fenvevo.base.common.util;

import com.fenvevo.base.common.config.UserDetailsProvider;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class LocaleHelper_Factory implements Factory {
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-164883991551510150L, "com/fenvevo/base/common/util/LocaleHelper_Factory", 5);
  }

  /**
   * Held as a Provider so the dependency is looked up per call, not fixed when the factory is
   * built.
   */
  private final Provider<UserDetailsProvider> userDetailsProvider;

  public LocaleHelper_Factory(Provider<UserDetailsProvider> provider) {
    boolean[] $jacocoInit = (boolean[]) LocaleHelperFactoryProbes.get();
    this.userDetailsProvider = provider;
    $jacocoInit[0] = true;
  }

  public static LocaleHelper_Factory create(Provider<UserDetailsProvider> provider) {
    boolean[] $jacocoInit = (boolean[]) LocaleHelperFactoryProbes.get();
    LocaleHelper_Factory localeHelper_Factory = new LocaleHelper_Factory(provider);
    $jacocoInit[1] = true;
    return localeHelper_Factory;
  }

  public static LocaleHelper newInstance(UserDetailsProvider userDetailsProvider) {
    boolean[] $jacocoInit = (boolean[]) LocaleHelperFactoryProbes.get();
    LocaleHelper localeHelper = new LocaleHelper(userDetailsProvider);
    $jacocoInit[2] = true;
    return localeHelper;
  }

  public LocaleHelper provide() {
    boolean[] $jacocoInit = (boolean[]) LocaleHelperFactoryProbes.get();
    // The dependency is resolved here, once per provide call. Any exception from the Provider
    // propagates to the caller of get.
    LocaleHelper newInstance = newInstance(this.userDetailsProvider.get());
    $jacocoInit[3] = true;
    return newInstance;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) LocaleHelperFactoryProbes.get();
    LocaleHelper provide = provide();
    $jacocoInit[4] = true;
    return provide;
  }
}
