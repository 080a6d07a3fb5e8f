/*
 * Creates InvalidTokenCallback objects for Dagger's Factory interface from a LoginIntentProvider
 * supplied by the Provider that the constructor stores. The path runs get() to getCallback() to
 * the static newInstance(), and the provider is resolved once per call. As a result, each get()
 * yields a separate callback. create() and newInstance() let callers build either the factory or a
 * callback directly, without going through get(). Coverage marks go into an eight-slot array that
 * InvalidTokenCallback_FactoryProbes fetches on first use.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin.api.implementation;

import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class InvalidTokenCallback_Factory implements Factory {
  /**
   * Read only in getCallback(), after the constructor has stored it, so it must be set before
   * get() runs.
   */
  private final Provider<LoginIntentProvider> loginIntentProvider;

  public InvalidTokenCallback_Factory(Provider<LoginIntentProvider> loginIntentProvider) {
    boolean[] $jacocoInit = (boolean[]) InvalidTokenCallback_FactoryProbes.get();
    $jacocoInit[0] = true;
    this.loginIntentProvider = loginIntentProvider;
    $jacocoInit[1] = true;
  }

  public static InvalidTokenCallback_Factory create(
      Provider<LoginIntentProvider> loginIntentProvider) {
    boolean[] $jacocoInit = (boolean[]) InvalidTokenCallback_FactoryProbes.get();
    InvalidTokenCallback_Factory factory =
        new InvalidTokenCallback_Factory(loginIntentProvider);
    $jacocoInit[2] = true;
    return factory;
  }

  public static InvalidTokenCallback newInstance(LoginIntentProvider loginIntentProvider) {
    boolean[] $jacocoInit = (boolean[]) InvalidTokenCallback_FactoryProbes.get();
    InvalidTokenCallback invalidTokenCallback =
        new InvalidTokenCallback(loginIntentProvider);
    $jacocoInit[3] = true;
    return invalidTokenCallback;
  }

  /**
   * A single call marks coverage slots 6, 4, 5, 7 in that order, with slots 4 and 5 coming from
   * getCallback().
   */
  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) InvalidTokenCallback_FactoryProbes.get();
    $jacocoInit[6] = true;
    InvalidTokenCallback callback = getCallback();
    $jacocoInit[7] = true;
    return callback;
  }

  public InvalidTokenCallback getCallback() {
    boolean[] $jacocoInit = (boolean[]) InvalidTokenCallback_FactoryProbes.get();
    $jacocoInit[4] = true;
    InvalidTokenCallback newInstance = newInstance(loginIntentProvider.get());
    $jacocoInit[5] = true;
    return newInstance;
  }

  // Returns the coverage probe array registered for this class.
  public static boolean[] initProbes(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-7505062446113473218L,
        "com/fenvevo/merchant/reader/identitylib/authlogin/api/implementation/InvalidTokenCallback_Factory", 8);
  }
}
