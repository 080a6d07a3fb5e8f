/*
 * Provides a TaskScheduler that needs no dependencies, straight from
 * HiltAuthModule.Companion.provideTaskScheduler. Because the factory holds no state, create()
 * returns one shared instance from the nested InstanceHolder instead of building a new one. get()
 * calls getScheduler(), which calls the static provideTaskScheduler(), and that method calls the
 * module each time. InstanceHolder has its own two-slot coverage array, separate from the
 * factory's five slots.
 */
package com.fenvevo.identity.auth.implementation.di;

import com.fenvevo.identity.auth.implementation.helper.TaskScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltAuthModule_Companion_ProvideTaskSchedulerFactory implements Factory {
   @Override
   public Object get() {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideTaskSchedulerFactoryProbes.get();
      TaskScheduler scheduler = getScheduler();
      probes[4] = true;
      return scheduler;
   }

   public HiltAuthModule_Companion_ProvideTaskSchedulerFactory() {
      ((boolean[]) HiltAuthModule_Companion_ProvideTaskSchedulerFactoryProbes.get())[0] = true;
   }

   public TaskScheduler getScheduler() {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideTaskSchedulerFactoryProbes.get();
      // A new module call on every get(). The singleton here is the factory, not the scheduler.
      TaskScheduler scheduler = provideTaskScheduler();
      probes[1] = true;
      return scheduler;
   }

   public static HiltAuthModule_Companion_ProvideTaskSchedulerFactory create() {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideTaskSchedulerFactoryProbes.get();
      // Touching INSTANCE runs InstanceHolder's static initializer the first time, and the JVM
      // runs it once, so concurrent callers get the same factory.
      HiltAuthModule_Companion_ProvideTaskSchedulerFactory factory = InstanceHolder.INSTANCE;
      probes[2] = true;
      return factory;
   }

   public static TaskScheduler provideTaskScheduler() {
      boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideTaskSchedulerFactoryProbes.get();
      // A null TaskScheduler from the module throws a NullPointerException here.
      TaskScheduler scheduler = Preconditions.checkNotNullFromProvides(HiltAuthModule.Companion.provideTaskScheduler());
      probes[3] = true;
      return scheduler;
   }

   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(-3332040384209450578L,
              "com/fenvevo/identity/auth/implementation/di/HiltAuthModule_Companion_ProvideTaskSchedulerFactory", 5);
   }

   /**
    * Holds the shared factory, built lazily on first access to INSTANCE.
    */
   static final class InstanceHolder {
      private static final HiltAuthModule_Companion_ProvideTaskSchedulerFactory INSTANCE;

      static {
         // Uses the holder's own probe array. Slot 1 marks the static initializer and slot 0 the
         // constructor.
         boolean[] probes = (boolean[]) HiltAuthModule_Companion_ProvideTaskSchedulerFactoryInstanceHolderProbes.get();
         INSTANCE = new HiltAuthModule_Companion_ProvideTaskSchedulerFactory();
         probes[1] = true;
      }

      private InstanceHolder() {
         ((boolean[]) HiltAuthModule_Companion_ProvideTaskSchedulerFactoryInstanceHolderProbes.get())[0] = true;
      }

      public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
         // Two slots here, one per tracked block in this nested class, keyed separately from the
         // outer class.
         return Offline.getProbes(9049534207899106504L,
                 "com/fenvevo/identity/auth/implementation/di/HiltAuthModule_Companion_ProvideTaskSchedulerFactory$InstanceHolder",
                 2);
      }
   }
}
