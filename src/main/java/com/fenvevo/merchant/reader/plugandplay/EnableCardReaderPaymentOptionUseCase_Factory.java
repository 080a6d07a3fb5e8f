/*
 * Dagger factory for EnableCardReaderPaymentOptionUseCase, built from a ReaderConfigurationModel
 * and an rpcReaderManager. It holds one provider for each, and get resolves both and hands them to
 * newInstance, which calls the use case constructor, so a new use case comes back on every get
 * call; create only wraps the two providers in a fresh factory. Each method flags slots in an
 * eight-slot coverage array fetched via the class's probe holder.
 */
package com.fenvevo.merchant.reader.plugandplay;

import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class EnableCardReaderPaymentOptionUseCase_Factory implements Factory<EnableCardReaderPaymentOptionUseCase> {
   private final Provider<ReaderConfigurationModel> readerConfigurationModelProvider;
   private final Provider<rpcReaderManager> rpcReaderManagerProvider;

   /**
    * Only stores the providers; no get call happens here, so building the factory does not yet
    * resolve either dependency.
    */
   public EnableCardReaderPaymentOptionUseCase_Factory(Provider<ReaderConfigurationModel> readerConfigurationModelProvider, Provider<rpcReaderManager> rpcReaderManagerProvider) {
      boolean[] probes = (boolean[]) EnableCardReaderPaymentOptionUseCase_FactoryProbes.get();
      probes[0] = true;
      this.readerConfigurationModelProvider = readerConfigurationModelProvider;
      this.rpcReaderManagerProvider = rpcReaderManagerProvider;
      probes[1] = true;
   }

   public static EnableCardReaderPaymentOptionUseCase_Factory create(Provider<ReaderConfigurationModel> readerConfigurationModelProvider, Provider<rpcReaderManager> rpcReaderManagerProvider) {
      boolean[] probes = (boolean[]) EnableCardReaderPaymentOptionUseCase_FactoryProbes.get();
      EnableCardReaderPaymentOptionUseCase_Factory factory = new EnableCardReaderPaymentOptionUseCase_Factory(readerConfigurationModelProvider, rpcReaderManagerProvider);
      probes[2] = true;
      return factory;
   }

   public static EnableCardReaderPaymentOptionUseCase newInstance(ReaderConfigurationModel readerConfigurationModel, rpcReaderManager rpcReaderManager) {
      boolean[] probes = (boolean[]) EnableCardReaderPaymentOptionUseCase_FactoryProbes.get();
      EnableCardReaderPaymentOptionUseCase useCase = new EnableCardReaderPaymentOptionUseCase(readerConfigurationModel, rpcReaderManager);
      probes[3] = true;
      return useCase;
   }

   @Override
   public EnableCardReaderPaymentOptionUseCase get() {
      boolean[] probes = (boolean[]) EnableCardReaderPaymentOptionUseCase_FactoryProbes.get();
      probes[4] = true;
      // The configuration model is fetched before the rpcReaderManager, following argument order;
      // whether those providers hand back shared or new objects is decided by the providers
      // themselves.
      EnableCardReaderPaymentOptionUseCase useCase = newInstance(this.readerConfigurationModelProvider.get(), this.rpcReaderManagerProvider.get());
      probes[5] = true;
      return useCase;
   }

   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(3721242138058257777L,
              "com/fenvevo/merchant/reader/plugandplay/EnableCardReaderPaymentOptionUseCase_Factory", 8);
   }
}
