/*
 * Builds BluetoothStateChangeHelper objects for Dagger through dagger.internal.Factory while
 * marking JaCoCo coverage probes. Callers get the factory from create(), which hands back one
 * shared instance kept in the nested InstanceHolder; get() calls createHelper(), which calls the
 * static newInstance(). The helper takes no dependencies, so the factory keeps no fields. Two
 * probe arrays are in play, one for the factory and one for the holder, each held by its own
 * Probes class.
 */
package com.fenvevo.merchant.reader.helpers;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BluetoothStateChangeHelper_Factory implements Factory {
   public BluetoothStateChangeHelper_Factory() {
      boolean[] probes = (boolean[]) BluetoothStateChangeHelper_FactoryProbes.get();
      probes[0] = true;
      probes[1] = true;
   }

   @Override
   public Object get() {
      boolean[] probes = (boolean[]) BluetoothStateChangeHelper_FactoryProbes.get();
      // Probe 5 marks entry; probe 6 is set only if createHelper returns normally.
      probes[5] = true;
      BluetoothStateChangeHelper helper = this.createHelper();
      probes[6] = true;
      return helper;
   }

   public BluetoothStateChangeHelper createHelper() {
      boolean[] probes = (boolean[]) BluetoothStateChangeHelper_FactoryProbes.get();
      BluetoothStateChangeHelper helper = newInstance();
      probes[4] = true;
      return helper;
   }

   public static BluetoothStateChangeHelper_Factory create() {
      boolean[] probes = (boolean[]) BluetoothStateChangeHelper_FactoryProbes.get();
      // The first read of INSTANCE runs InstanceHolder's static initializer, which the JVM does
      // once, so every call returns the same factory object.
      BluetoothStateChangeHelper_Factory factory = BluetoothStateChangeHelper_Factory.InstanceHolder.INSTANCE;
      probes[2] = true;
      return factory;
   }

   public static BluetoothStateChangeHelper newInstance() {
      boolean[] probes = (boolean[]) BluetoothStateChangeHelper_FactoryProbes.get();
      // Nothing is cached: every call, and so every get(), constructs a new helper.
      BluetoothStateChangeHelper helper = new BluetoothStateChangeHelper();
      probes[3] = true;
      return helper;
   }

   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
      // Seven slots, indices 0 to 6, spread over the constructor, create, newInstance,
      // createHelper and get.
      return Offline.getProbes(2544871150335639181L, "com/fenvevo/merchant/reader/helpers/BluetoothStateChangeHelper_Factory", 7);
   }

   /**
    * Lazy holder for the single factory; its own three-slot probe array is separate from the
    * factory's.
    */
   public static final class InstanceHolder {
      private static final BluetoothStateChangeHelper_Factory INSTANCE;

      static {
         boolean[] probes = (boolean[]) BluetoothStateChangeHelper_FactoryInstanceHolderProbes.get();
         INSTANCE = new BluetoothStateChangeHelper_Factory();
         probes[2] = true;
      }

      private InstanceHolder() {
         boolean[] probes = (boolean[]) BluetoothStateChangeHelper_FactoryInstanceHolderProbes.get();
         probes[0] = true;
         probes[1] = true;
      }

      public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
         return Offline.getProbes(2778175526410553943L, "com/fenvevo/merchant/reader/helpers/BluetoothStateChangeHelper_Factory$InstanceHolder", 3);
      }
   }
}
