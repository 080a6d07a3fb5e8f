/*
 * Puts an AuthRequestProvider into the graph by passing an injected AuthRequestProvider through
 * HiltAuthRequestProviderModule.Companion.provideAuthRequestProvider. The value returned is
 * whatever that module method gives for its input. get() calls getProvider(), which resolves the
 * injected provider and calls the static provideAuthRequestProvider(), so every route runs the
 * module call plus a null check. A five-slot coverage array shared by all instances records which
 * methods have finished.
 */
package com.fenvevo.identity.auth.implementation.di;

import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory implements Factory {
   /**
    * Holds the upstream source of the AuthRequestProvider, which is resolved again on every get().
    */
   private final Provider<AuthRequestProvider> authRequestProvider;

   @Override
   public Object get() {
      boolean[] probes = (boolean[]) HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactoryProbes.get();
      AuthRequestProvider provider = getProvider();
      probes[4] = true;
      return provider;
   }

   public HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory(Provider<AuthRequestProvider> authRequestProvider) {
      boolean[] probes = (boolean[]) HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactoryProbes.get();
      this.authRequestProvider = authRequestProvider;
      probes[0] = true;
   }

   public AuthRequestProvider getProvider() {
      boolean[] probes = (boolean[]) HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactoryProbes.get();
      // The upstream instance is fetched on each call and passed straight to the module. Nothing
      // is kept.
      AuthRequestProvider provider = provideAuthRequestProvider(this.authRequestProvider.get());
      probes[1] = true;
      return provider;
   }

   public static HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory create(Provider<AuthRequestProvider> authRequestProvider) {
      boolean[] probes = (boolean[]) HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactoryProbes.get();
      // Builds a new factory on each call. The provider is stored, not called.
      HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory factory = new HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory(authRequestProvider);
      probes[2] = true;
      return factory;
   }

   public static AuthRequestProvider provideAuthRequestProvider(AuthRequestProvider authRequestProvider) {
      boolean[] probes = (boolean[]) HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactoryProbes.get();
      // The null check turns a null result from the module into a NullPointerException.
      AuthRequestProvider provider = Preconditions.checkNotNullFromProvides(HiltAuthRequestProviderModule.Companion.provideAuthRequestProvider(authRequestProvider));
      probes[3] = true;
      return provider;
   }

   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      // The parameters are ignored. Five slots cover the constructor, getProvider, create,
      // provideAuthRequestProvider and get.
      return Offline.getProbes(-4101039306539189992L,
              "com/fenvevo/identity/auth/implementation/di/HiltAuthRequestProviderModule_Companion_ProvideAuthRequestProviderFactory",
              5);
   }
}
