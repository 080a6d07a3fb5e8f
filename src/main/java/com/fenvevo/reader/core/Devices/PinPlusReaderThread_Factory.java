/*
 * A Dagger factory that builds a new PinPlusReaderThread on every get() call from three providers:
 * a PinPlusReaderDevice, a PinPlusAdapter and a CardReaderListener. get() calls createThread(),
 * which resolves the providers and passes the values to the static newInstance(). create() builds
 * the factory itself, and newInstance() also serves callers that already have the three objects.
 * Each step marks a slot in the coverage probe array from PinPlusReaderThread_FactoryProbes.
 */
package com.fenvevo.reader.core.Devices;

import com.fenvevo.reader.core.pinplus.PinPlusAdapter;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class PinPlusReaderThread_Factory implements Factory {
   /**
    * Resolved anew for each thread built, so two threads share a device or adapter only if the
    * provider returns the same instance.
    */
   private final Provider<PinPlusReaderDevice> deviceProvider;
   private final Provider<PinPlusAdapter> adapterProvider;
   private final Provider<CardReaderListener> listenerProvider;

   /**
    * Eight probe slots are requested, covering indices 0 to 7 set across the constructor, create,
    * newInstance, createThread and get.
    */
   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      String className = "com/fenvevo/reader/core/Devices/PinPlusReaderThread_Factory";
      return Offline.getProbes(4287433922344673471L, className, 8);
   }

   public PinPlusReaderThread_Factory(Provider<PinPlusReaderDevice> deviceProvider, Provider<PinPlusAdapter> adapterProvider, Provider<CardReaderListener> listenerProvider) {
      boolean[] $jacocoInit = (boolean[]) PinPlusReaderThread_FactoryProbes.get();
      $jacocoInit[0] = true;
      this.deviceProvider = deviceProvider;
      this.adapterProvider = adapterProvider;
      this.listenerProvider = listenerProvider;
      $jacocoInit[1] = true;
   }

   @Override
   public Object get() {
      boolean[] $jacocoInit = (boolean[]) PinPlusReaderThread_FactoryProbes.get();
      $jacocoInit[6] = true;
      PinPlusReaderThread thread = this.createThread();
      $jacocoInit[7] = true;
      return thread;
   }

   public static PinPlusReaderThread_Factory create(Provider<PinPlusReaderDevice> deviceProvider, Provider<PinPlusAdapter> adapterProvider, Provider<CardReaderListener> listenerProvider) {
      boolean[] $jacocoInit = (boolean[]) PinPlusReaderThread_FactoryProbes.get();
      PinPlusReaderThread_Factory factory = new PinPlusReaderThread_Factory(deviceProvider, adapterProvider, listenerProvider);
      $jacocoInit[2] = true;
      return factory;
   }

   /**
    * Constructs the thread object only; nothing in this factory starts it.
    */
   public static PinPlusReaderThread newInstance(PinPlusReaderDevice device, PinPlusAdapter adapter, CardReaderListener listener) {
      boolean[] $jacocoInit = (boolean[]) PinPlusReaderThread_FactoryProbes.get();
      PinPlusReaderThread thread = new PinPlusReaderThread(device, adapter, listener);
      $jacocoInit[3] = true;
      return thread;
   }

   public PinPlusReaderThread createThread() {
      boolean[] $jacocoInit = (boolean[]) PinPlusReaderThread_FactoryProbes.get();
      $jacocoInit[4] = true;
      // Arguments are evaluated left to right, so the device provider runs before the adapter and
      // listener providers, and a failure in one skips the rest.
      PinPlusReaderThread thread = newInstance(this.deviceProvider.get(), this.adapterProvider.get(), this.listenerProvider.get());
      $jacocoInit[5] = true;
      return thread;
   }
}
