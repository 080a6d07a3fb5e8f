/*
 * A Dagger factory that builds a new PinPlusReaderDevice on every get() call from four providers:
 * the CardReaderManager, a CardReaderDevice.DeviceId, the ReaderParameters and the RemoteConfig.
 * get() calls createDevice(), which resolves each provider and passes the values to the static
 * newInstance(), the only place the device constructor is called. create() builds the factory from
 * the providers. Each method records its progress in the coverage probe array from
 * PinPlusReaderDevice_FactoryProbes.
 */
package com.fenvevo.reader.core.Devices;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.model.ReaderParameters;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class PinPlusReaderDevice_Factory implements Factory {
   /**
    * The four providers are resolved again for each device built; whether a device shares the same
    * manager or parameters as the previous one depends on those providers.
    */
   private final Provider<CardReaderManager> managerProvider;
   private final Provider<CardReaderDevice.DeviceId> deviceIdProvider;
   private final Provider<ReaderParameters> readerParametersProvider;
   private final Provider<RemoteConfig> remoteConfigProvider;

   /**
    * Eight slots are requested: 0 and 1 in the constructor, 2 in create, 3 in newInstance, 4 and 5
    * in createDevice, and 6 and 7 in get.
    */
   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      String className = "com/fenvevo/reader/core/Devices/PinPlusReaderDevice_Factory";
      return Offline.getProbes(1936277401398781096L, className, 8);
   }

   public PinPlusReaderDevice_Factory(Provider<CardReaderManager> managerProvider, Provider<CardReaderDevice.DeviceId> deviceIdProvider, Provider<ReaderParameters> readerParametersProvider, Provider<RemoteConfig> remoteConfigProvider) {
      boolean[] $jacocoInit = (boolean[]) PinPlusReaderDevice_FactoryProbes.get();
      $jacocoInit[0] = true;
      this.managerProvider = managerProvider;
      this.deviceIdProvider = deviceIdProvider;
      this.readerParametersProvider = readerParametersProvider;
      this.remoteConfigProvider = remoteConfigProvider;
      $jacocoInit[1] = true;
   }

   /**
    * Returns Object to satisfy the raw Factory interface; the value is always a newly built
    * PinPlusReaderDevice.
    */
   @Override
   public Object get() {
      boolean[] $jacocoInit = (boolean[]) PinPlusReaderDevice_FactoryProbes.get();
      $jacocoInit[6] = true;
      PinPlusReaderDevice device = this.createDevice();
      $jacocoInit[7] = true;
      return device;
   }

   /**
    * Only stores the providers; nothing is resolved until get() or createDevice() runs.
    */
   public static PinPlusReaderDevice_Factory create(Provider<CardReaderManager> managerProvider, Provider<CardReaderDevice.DeviceId> deviceIdProvider, Provider<ReaderParameters> readerParametersProvider, Provider<RemoteConfig> remoteConfigProvider) {
      boolean[] $jacocoInit = (boolean[]) PinPlusReaderDevice_FactoryProbes.get();
      PinPlusReaderDevice_Factory factory = new PinPlusReaderDevice_Factory(managerProvider, deviceIdProvider, readerParametersProvider, remoteConfigProvider);
      $jacocoInit[2] = true;
      return factory;
   }

   /**
    * Can be called without a factory when the four dependencies are already resolved; the
    * arguments go to the device constructor in this order.
    */
   public static PinPlusReaderDevice newInstance(CardReaderManager manager, CardReaderDevice.DeviceId deviceId, ReaderParameters readerParameters, RemoteConfig remoteConfig) {
      boolean[] $jacocoInit = (boolean[]) PinPlusReaderDevice_FactoryProbes.get();
      PinPlusReaderDevice device = new PinPlusReaderDevice(manager, deviceId, readerParameters, remoteConfig);
      $jacocoInit[3] = true;
      return device;
   }

   public PinPlusReaderDevice createDevice() {
      boolean[] $jacocoInit = (boolean[]) PinPlusReaderDevice_FactoryProbes.get();
      $jacocoInit[4] = true;
      // Providers are resolved left to right, manager first; if one throws, the later providers
      // are not called and no device is built.
      PinPlusReaderDevice device = newInstance(this.managerProvider.get(), this.deviceIdProvider.get(), this.readerParametersProvider.get(), this.remoteConfigProvider.get());
      $jacocoInit[5] = true;
      return device;
   }
}
