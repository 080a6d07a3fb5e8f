/*
 * Dagger factory that supplies NotificationPermissionSDK objects, which need no dependencies. The
 * factory itself keeps no state, so create returns one shared instance held by a nested holder
 * class, while get and newInstance build a fresh SDK object on every call. Each method also flags
 * its own slot in a boolean array obtained from a probe holder, and $jacocoInit asks JaCoCo's
 * Offline runtime for a seven-slot array under this class name.
 */
package com.fenvevo.merchant.reader.platform;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class NotificationPermissionSDK_Factory implements Factory<NotificationPermissionSDK> {
   public NotificationPermissionSDK_Factory() {
      boolean[] probes = (boolean[]) NotificationPermissionSDK_FactoryProbes.get();
      probes[0] = true;
      probes[1] = true;
   }

   public static NotificationPermissionSDK_Factory create() {
      boolean[] probes = (boolean[]) NotificationPermissionSDK_FactoryProbes.get();
      NotificationPermissionSDK_Factory factory = NotificationPermissionSDK_Factory.InstanceHolder.INSTANCE;
      probes[2] = true;
      return factory;
   }

   public static NotificationPermissionSDK newInstance() {
      boolean[] probes = (boolean[]) NotificationPermissionSDK_FactoryProbes.get();
      NotificationPermissionSDK sdk = new NotificationPermissionSDK();
      probes[3] = true;
      return sdk;
   }

   @Override
   public NotificationPermissionSDK get() {
      boolean[] probes = (boolean[]) NotificationPermissionSDK_FactoryProbes.get();
      // Delegates to newInstance rather than calling the constructor itself, so both paths build
      // the object the same way; two get calls yield two distinct SDK objects.
      NotificationPermissionSDK sdk = newInstance();
      probes[4] = true;
      return sdk;
   }

   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(-373907201583884955L,
              "com/fenvevo/merchant/reader/platform/NotificationPermissionSDK_Factory", 7);
   }

   public static final class InstanceHolder {
      /**
       * Created when InstanceHolder is first initialized, which the JVM does on the first create
       * call, giving a lazily built single factory without any synchronization.
       */
      private static final NotificationPermissionSDK_Factory INSTANCE;

      static {
         boolean[] probes = (boolean[]) NotificationPermissionSDK_FactoryInstanceHolderProbes.get();
         INSTANCE = new NotificationPermissionSDK_Factory();
         probes[2] = true;
      }

      private InstanceHolder() {
         boolean[] probes = (boolean[]) NotificationPermissionSDK_FactoryInstanceHolderProbes.get();
         probes[0] = true;
         probes[1] = true;
      }

      public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
         return Offline.getProbes(3258368694842665834L,
                 "com/fenvevo/merchant/reader/platform/NotificationPermissionSDK_Factory$InstanceHolder", 3);
      }
   }
}
