/*
 * Produces CardReaderMetricsHelper objects for Dagger behind the dagger.internal.Factory interface
 * while recording JaCoCo coverage. The factory itself is a single shared object reached through
 * create(), which reads it from the nested InstanceHolder. get() delegates to createHelper(), and
 * that to the static newInstance(), which runs the no-argument constructor. The factory class and
 * the holder each use their own probe array from a matching Probes class.
 */
package com.fenvevo.merchant.reader.helpers;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class CardReaderMetricsHelper_Factory implements Factory {
   public CardReaderMetricsHelper_Factory() {
      boolean[] probes = (boolean[]) CardReaderMetricsHelper_FactoryProbes.get();
      probes[0] = true;
      probes[1] = true;
   }

   @Override
   public Object get() {
      boolean[] probes = (boolean[]) CardReaderMetricsHelper_FactoryProbes.get();
      // Probe 6 is reached only when createHelper returns without throwing, after probe 5 marks
      // entry.
      probes[5] = true;
      CardReaderMetricsHelper helper = this.createHelper();
      probes[6] = true;
      return helper;
   }

   public CardReaderMetricsHelper createHelper() {
      boolean[] probes = (boolean[]) CardReaderMetricsHelper_FactoryProbes.get();
      CardReaderMetricsHelper helper = newInstance();
      probes[4] = true;
      return helper;
   }

   public static CardReaderMetricsHelper_Factory create() {
      boolean[] probes = (boolean[]) CardReaderMetricsHelper_FactoryProbes.get();
      // Touching InstanceHolder.INSTANCE initializes the holder class on first use and only once,
      // so repeated calls share one factory.
      CardReaderMetricsHelper_Factory factory = CardReaderMetricsHelper_Factory.InstanceHolder.INSTANCE;
      probes[2] = true;
      return factory;
   }

   public static CardReaderMetricsHelper newInstance() {
      boolean[] probes = (boolean[]) CardReaderMetricsHelper_FactoryProbes.get();
      // A fresh helper is built on every call; no instance is kept.
      CardReaderMetricsHelper helper = new CardReaderMetricsHelper();
      probes[3] = true;
      return helper;
   }

   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
      // Asks for a seven-slot array covering indices 0 to 6.
      return Offline.getProbes(2254494583010868261L, "com/fenvevo/merchant/reader/helpers/CardReaderMetricsHelper_Factory", 7);
   }

   /**
    * Holds the single factory; its probes live in a separate three-slot array.
    */
   public static final class InstanceHolder {
      private static final CardReaderMetricsHelper_Factory INSTANCE;

      static {
         boolean[] probes = (boolean[]) CardReaderMetricsHelper_FactoryInstanceHolderProbes.get();
         INSTANCE = new CardReaderMetricsHelper_Factory();
         probes[2] = true;
      }

      private InstanceHolder() {
         boolean[] probes = (boolean[]) CardReaderMetricsHelper_FactoryInstanceHolderProbes.get();
         probes[0] = true;
         probes[1] = true;
      }

      public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
         return Offline.getProbes(4643155149744868637L, "com/fenvevo/merchant/reader/helpers/CardReaderMetricsHelper_Factory$InstanceHolder", 3);
      }
   }
}
