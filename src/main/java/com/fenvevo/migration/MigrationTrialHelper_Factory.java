/*
 * A Dagger factory that builds a new MigrationTrialHelper on every get() call. get() delegates to
 * createHelper(), which pulls a MigrationTrialRepository from the stored provider and passes it to
 * the static newInstance(). create() wraps a provider in a new factory, and newInstance() can also
 * be called directly with a repository already in hand. Each method marks a slot in the coverage
 * probe array fetched through MigrationTrialHelper_FactoryProbes.
 */
package com.fenvevo.migration;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class MigrationTrialHelper_Factory implements Factory {
   /**
    * Read only inside createHelper(), once per helper built; whether it returns the same
    * repository each time is up to the provider.
    */
   private final Provider<MigrationTrialRepository> repositoryProvider;

   /**
    * Five probe slots are requested: the constructor sets 0, create 1, newInstance 2, createHelper
    * 3 and get 4.
    */
   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      String className = "com/fenvevo/migration/MigrationTrialHelper_Factory";
      return Offline.getProbes(-1630524046514091740L, className, 5);
   }

   public MigrationTrialHelper_Factory(Provider<MigrationTrialRepository> repositoryProvider) {
      boolean[] $jacocoInit = (boolean[]) MigrationTrialHelper_FactoryProbes.get();
      this.repositoryProvider = repositoryProvider;
      $jacocoInit[0] = true;
   }

   @Override
   public Object get() {
      boolean[] $jacocoInit = (boolean[]) MigrationTrialHelper_FactoryProbes.get();
      MigrationTrialHelper helper = this.createHelper();
      $jacocoInit[4] = true;
      return helper;
   }

   public static MigrationTrialHelper_Factory create(Provider<MigrationTrialRepository> repositoryProvider) {
      boolean[] $jacocoInit = (boolean[]) MigrationTrialHelper_FactoryProbes.get();
      MigrationTrialHelper_Factory factory = new MigrationTrialHelper_Factory(repositoryProvider);
      $jacocoInit[1] = true;
      return factory;
   }

   public static MigrationTrialHelper newInstance(MigrationTrialRepository repository) {
      boolean[] $jacocoInit = (boolean[]) MigrationTrialHelper_FactoryProbes.get();
      MigrationTrialHelper helper = new MigrationTrialHelper(repository);
      $jacocoInit[2] = true;
      return helper;
   }

   public MigrationTrialHelper createHelper() {
      boolean[] $jacocoInit = (boolean[]) MigrationTrialHelper_FactoryProbes.get();
      MigrationTrialHelper helper = newInstance(this.repositoryProvider.get());
      $jacocoInit[3] = true;
      return helper;
   }
}
