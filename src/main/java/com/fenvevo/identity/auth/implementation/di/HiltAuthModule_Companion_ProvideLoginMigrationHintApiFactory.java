/*
 * Produces a LoginMigrationHintApi from an injected Retrofit. It passes the Retrofit to
 * HiltAuthModule.Companion.provideLoginMigrationHintApi and rejects a null result. get() delegates
 * to getApi(), which reads the Retrofit provider and calls the static
 * provideLoginMigrationHintApi(), so every route goes through that one static method. The coverage
 * slots shared by all instances record which methods have finished.
 */
package com.fenvevo.identity.auth.implementation.di;

import com.fenvevo.identity.auth.implementation.sso.data.migration.LoginMigrationHintApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

import retrofit2.Retrofit;

public final class HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory implements Factory {
   /**
    * Resolved on every getApi() call. Whether the same Retrofit comes back depends on the
    * component's binding.
    */
   private final Provider<Retrofit> retrofitProvider;

   @Override
   public Object get() {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactoryProbes.get();
      LoginMigrationHintApi api = getApi();
      probes[4] = true;
      return api;
   }

   public HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory(Provider<Retrofit> retrofitProvider) {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactoryProbes.get();
      this.retrofitProvider = retrofitProvider;
      probes[0] = true;
   }

   public LoginMigrationHintApi getApi() {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactoryProbes.get();
      // The API is built again on every call. This class keeps no instance between calls.
      LoginMigrationHintApi api = provideLoginMigrationHintApi(this.retrofitProvider.get());
      probes[1] = true;
      return api;
   }

   public static HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory create(Provider<Retrofit> retrofitProvider) {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactoryProbes.get();
      HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory factory = new HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory(retrofitProvider);
      probes[2] = true;
      return factory;
   }

   public static LoginMigrationHintApi provideLoginMigrationHintApi(Retrofit retrofit) {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactoryProbes.get();
      // checkNotNullFromProvides converts a null module result into a NullPointerException.
      LoginMigrationHintApi api = Preconditions.checkNotNullFromProvides(HiltAuthModule.Companion.provideLoginMigrationHintApi(retrofit));
      probes[3] = true;
      return api;
   }

   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      // Ignores its parameters and returns the five-slot array keyed by this class's id and name.
      return Offline.getProbes(3845396885046437353L,
              "com/fenvevo/identity/auth/implementation/di/HiltAuthModule_Companion_ProvideLoginMigrationHintApiFactory",
              5);
   }
}
