/*
 * Supplies AuthPreferencesManager objects to Dagger from an Android Context provider and a
 * FreshAuthStateProvider provider, recording JaCoCo coverage as it goes. get() passes through
 * provideInstance(), which fetches both dependencies, to the static newInstance(), which calls the
 * constructor. create() only wraps the providers. Each method first fetches the probe array from
 * AuthPreferencesManager_FactoryProbes and sets its own slot at the end, so a slot stays false
 * when that method throws.
 */
package com.fenvevo.identity.auth.implementation.sso.data.storage;

import android.content.Context;

import com.fenvevo.identity.auth.implementation.helper.FreshAuthStateProvider;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AuthPreferencesManager_Factory implements Factory<AuthPreferencesManager> {
  /**
   * Consulted on every provideInstance() call, so the Context passed in is whatever this provider
   * returns at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FreshAuthStateProvider> freshAuthStateProvider;

  public AuthPreferencesManager_Factory(Provider<Context> contextProvider,
      Provider<FreshAuthStateProvider> freshAuthStateProvider) {
    boolean[] probes = (boolean[]) AuthPreferencesManager_FactoryProbes.get();
    this.contextProvider = contextProvider;
    this.freshAuthStateProvider = freshAuthStateProvider;
    probes[0] = true;
  }

  @Override
  public AuthPreferencesManager get() {
    boolean[] probes = (boolean[]) AuthPreferencesManager_FactoryProbes.get();
    AuthPreferencesManager authPreferencesManagerProvideInstance = provideInstance();
    probes[4] = true;
    return authPreferencesManagerProvideInstance;
  }

  public static AuthPreferencesManager_Factory create(Provider<Context> contextProvider, Provider<FreshAuthStateProvider> freshAuthStateProvider) {
    boolean[] probes = (boolean[]) AuthPreferencesManager_FactoryProbes.get();
    AuthPreferencesManager_Factory authPreferencesManager_Factory = new AuthPreferencesManager_Factory(contextProvider, freshAuthStateProvider);
    probes[2] = true;
    return authPreferencesManager_Factory;
  }

  public static AuthPreferencesManager newInstance(Context context, FreshAuthStateProvider freshAuthStateProvider) {
    boolean[] probes = (boolean[]) AuthPreferencesManager_FactoryProbes.get();
    AuthPreferencesManager authPreferencesManager = new AuthPreferencesManager(context, freshAuthStateProvider);
    probes[3] = true;
    return authPreferencesManager;
  }

  public AuthPreferencesManager provideInstance() {
    boolean[] probes = (boolean[]) AuthPreferencesManager_FactoryProbes.get();
    // Context is fetched before the auth state provider, following the constructor's parameter
    // order, and each call yields a new manager.
    AuthPreferencesManager authPreferencesManagerNewInstance = newInstance(this.contextProvider.get(), this.freshAuthStateProvider.get());
    probes[1] = true;
    return authPreferencesManagerNewInstance;
  }

  // Fetches this class's coverage probe array from the JaCoCo agent.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    // The three parameters go unread, and the agent returns a five-slot array for this class's id
    // and name.
    return Offline.getProbes(-3556822668403661828L, "com/fenvevo/identity/auth/implementation/sso/data/storage/AuthPreferencesManager_Factory", 5);
  }
}
