/*
 * Builds the identity Retrofit instance from an OkHttpClient and an AuthEnvironmentContract. It
 * asks both providers on each call and passes the results to
 * HiltAuthModule.Companion.provideIdentityRetrofit. get(), getRetrofit() and the static
 * provideIdentityRetrofit() form one chain that ends in that module call. Each of the five methods
 * sets its own coverage slot.
 */
package com.fenvevo.identity.auth.implementation.di;

import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

import retrofit2.Retrofit;

public final class HiltAuthModule_Companion_ProvideIdentityRetrofitFactory implements Factory {
   /**
    * Asked before the environment provider on each call, because of the argument order in
    * getRetrofit().
    */
   private final Provider<OkHttpClient> clientProvider;
   private final Provider<AuthEnvironmentContract> authEnvironmentContractProvider;

   @Override
   public Object get() {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideIdentityRetrofitFactoryProbes.get();
      Retrofit retrofit = getRetrofit();
      probes[4] = true;
      return retrofit;
   }

   public HiltAuthModule_Companion_ProvideIdentityRetrofitFactory(Provider<OkHttpClient> clientProvider, Provider<AuthEnvironmentContract> authEnvironmentContractProvider) {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideIdentityRetrofitFactoryProbes.get();
      this.clientProvider = clientProvider;
      this.authEnvironmentContractProvider = authEnvironmentContractProvider;
      probes[0] = true;
   }

   public Retrofit getRetrofit() {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideIdentityRetrofitFactoryProbes.get();
      // Both dependencies are fetched again on every call. The factory does not cache anything.
      Retrofit retrofit = provideIdentityRetrofit(this.clientProvider.get(), this.authEnvironmentContractProvider.get());
      probes[1] = true;
      return retrofit;
   }

   /**
    * Wraps the two providers without calling them. Neither dependency is resolved until get()
    * runs.
    */
   public static HiltAuthModule_Companion_ProvideIdentityRetrofitFactory create(Provider<OkHttpClient> clientProvider, Provider<AuthEnvironmentContract> authEnvironmentContractProvider) {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideIdentityRetrofitFactoryProbes.get();
      HiltAuthModule_Companion_ProvideIdentityRetrofitFactory factory = new HiltAuthModule_Companion_ProvideIdentityRetrofitFactory(clientProvider, authEnvironmentContractProvider);
      probes[2] = true;
      return factory;
   }

   public static Retrofit provideIdentityRetrofit(OkHttpClient client, AuthEnvironmentContract authEnvironmentContract) {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideIdentityRetrofitFactoryProbes.get();
      // A null result from the module becomes a NullPointerException here rather than reaching
      // injection sites.
      Retrofit retrofit = Preconditions.checkNotNullFromProvides(HiltAuthModule.Companion.provideIdentityRetrofit(client, authEnvironmentContract));
      probes[3] = true;
      return retrofit;
   }

   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      // The lookup, name and type parameters are unused. Five slots cover the constructor,
      // getRetrofit, create, provideIdentityRetrofit and get.
      return Offline.getProbes(4001130026313834533L,
              "com/fenvevo/identity/auth/implementation/di/HiltAuthModule_Companion_ProvideIdentityRetrofitFactory", 5);
   }
}
