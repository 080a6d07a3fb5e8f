/*
 * Supplies an AppAuth AuthorizationService to the dependency graph. It takes a Context from the
 * injected provider and passes it to HiltAuthModule.Companion.provideAuthorizationService. get()
 * goes through getAuthorizationService() and then the static provideAuthorizationService(), so
 * both paths run the same module call. Each method sets one slot in a five-slot coverage array,
 * which all instances share through the Probes holder.
 */
package com.fenvevo.identity.auth.implementation.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationService;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltAuthModule_Companion_ProvideAuthorizationServiceFactory implements Factory {
   /**
    * Read on every get(). The factory keeps neither the Context nor the service.
    */
   private final Provider<Context> contextProvider;

   @Override
   public Object get() {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideAuthorizationServiceFactoryProbes.get();
      AuthorizationService service = getAuthorizationService();
      // Slot 4 is set only after the service comes back, so if the call throws, the slot stays
      // unset.
      probes[4] = true;
      return service;
   }

   public HiltAuthModule_Companion_ProvideAuthorizationServiceFactory(Provider<Context> contextProvider) {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideAuthorizationServiceFactoryProbes.get();
      this.contextProvider = contextProvider;
      probes[0] = true;
   }

   public AuthorizationService getAuthorizationService() {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideAuthorizationServiceFactoryProbes.get();
      // The module method runs on every call, and this class keeps no instance.
      AuthorizationService service = provideAuthorizationService(this.contextProvider.get());
      probes[1] = true;
      return service;
   }

   public static HiltAuthModule_Companion_ProvideAuthorizationServiceFactory create(Provider<Context> contextProvider) {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideAuthorizationServiceFactoryProbes.get();
      HiltAuthModule_Companion_ProvideAuthorizationServiceFactory factory = new HiltAuthModule_Companion_ProvideAuthorizationServiceFactory(contextProvider);
      probes[2] = true;
      return factory;
   }

   public static AuthorizationService provideAuthorizationService(Context context) {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideAuthorizationServiceFactoryProbes.get();
      // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
      // callers never get null.
      AuthorizationService service = Preconditions.checkNotNullFromProvides(HiltAuthModule.Companion.provideAuthorizationService(context));
      probes[3] = true;
      return service;
   }

   /**
    * The three arguments are ignored. Offline returns the five-slot array for slots 0 to 4, keyed
    * by class id and internal class name.
    */
   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(511806542294222082L,
              "com/fenvevo/identity/auth/implementation/di/HiltAuthModule_Companion_ProvideAuthorizationServiceFactory",
              5);
   }
}
