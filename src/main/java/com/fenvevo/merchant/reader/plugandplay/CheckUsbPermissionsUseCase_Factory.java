/*
 * Dagger factory for CheckUsbPermissionsUseCase that stores a Context provider and a
 * SoloUsbIdentifier provider and resolves both only when get is called. create wraps the two
 * providers in a new factory, newInstance builds the use case from already resolved values, and
 * get combines the two, so each get call produces a new use case. Every method marks its slots in
 * an eight-slot coverage array fetched through the class's probe holder.
 */
package com.fenvevo.merchant.reader.plugandplay;

import android.content.Context;

import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class CheckUsbPermissionsUseCase_Factory implements Factory<CheckUsbPermissionsUseCase> {
   /**
    * Kept as providers rather than values, so the dependencies are fetched again on each get call.
    */
   private final Provider<Context> contextProvider;
   private final Provider<SoloUsbIdentifier> soloUsbIdentifierProvider;

   public CheckUsbPermissionsUseCase_Factory(Provider<Context> contextProvider, Provider<SoloUsbIdentifier> soloUsbIdentifierProvider) {
      boolean[] probes = (boolean[]) CheckUsbPermissionsUseCase_FactoryProbes.get();
      probes[0] = true;
      this.contextProvider = contextProvider;
      this.soloUsbIdentifierProvider = soloUsbIdentifierProvider;
      probes[1] = true;
   }

   public static CheckUsbPermissionsUseCase_Factory create(Provider<Context> contextProvider, Provider<SoloUsbIdentifier> soloUsbIdentifierProvider) {
      boolean[] probes = (boolean[]) CheckUsbPermissionsUseCase_FactoryProbes.get();
      CheckUsbPermissionsUseCase_Factory factory = new CheckUsbPermissionsUseCase_Factory(contextProvider, soloUsbIdentifierProvider);
      probes[2] = true;
      return factory;
   }

   public static CheckUsbPermissionsUseCase newInstance(Context context, SoloUsbIdentifier soloUsbIdentifier) {
      boolean[] probes = (boolean[]) CheckUsbPermissionsUseCase_FactoryProbes.get();
      CheckUsbPermissionsUseCase useCase = new CheckUsbPermissionsUseCase(context, soloUsbIdentifier);
      probes[3] = true;
      return useCase;
   }

   @Override
   public CheckUsbPermissionsUseCase get() {
      boolean[] probes = (boolean[]) CheckUsbPermissionsUseCase_FactoryProbes.get();
      // Set before the providers are queried, so if either provider throws, slot 4 is marked but
      // slot 5 is not.
      probes[4] = true;
      // Arguments are evaluated left to right, so contextProvider.get runs before
      // soloUsbIdentifierProvider.get.
      CheckUsbPermissionsUseCase useCase = newInstance(this.contextProvider.get(), this.soloUsbIdentifierProvider.get());
      probes[5] = true;
      return useCase;
   }

   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(4401507084688890631L,
              "com/fenvevo/merchant/reader/plugandplay/CheckUsbPermissionsUseCase_Factory", 8);
   }
}
