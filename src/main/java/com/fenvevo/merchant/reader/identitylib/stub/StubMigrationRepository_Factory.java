/*
 * Supplies StubMigrationRepository objects through the dagger Factory interface and records JaCoCo
 * coverage along the way. get delegates to getRepository, which calls the static newInstance, so
 * every get produces a new repository. create always returns the one factory kept by the nested
 * InstanceHolder. The constructor and each method begin by fetching this class's probe array from
 * StubMigrationRepository_Factory_Probes and setting their own slots, numbered 0 through 6.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class StubMigrationRepository_Factory implements Factory {
  public StubMigrationRepository_Factory() {
    boolean[] $jacocoInit = (boolean[]) StubMigrationRepository_Factory_Probes.$jacocoInit();
    $jacocoInit[0] = true;
    $jacocoInit[1] = true;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) StubMigrationRepository_Factory_Probes.$jacocoInit();
    // Slot 5 is set before the call and slot 6 after it, so if getRepository throws, slot 5 ends
    // true and slot 6 stays false.
    $jacocoInit[5] = true;
    StubMigrationRepository stubMigrationRepository = getRepository();
    $jacocoInit[6] = true;
    return stubMigrationRepository;
  }

  public StubMigrationRepository getRepository() {
    boolean[] $jacocoInit = (boolean[]) StubMigrationRepository_Factory_Probes.$jacocoInit();
    StubMigrationRepository stubMigrationRepository = newInstance();
    $jacocoInit[4] = true;
    return stubMigrationRepository;
  }

  public static StubMigrationRepository_Factory create() {
    boolean[] $jacocoInit = (boolean[]) StubMigrationRepository_Factory_Probes.$jacocoInit();
    // The first read of INSTANCE triggers InstanceHolder's static initializer, and later reads
    // reuse its result, so callers share a single factory.
    StubMigrationRepository_Factory stubMigrationRepository_Factory = InstanceHolder.INSTANCE;
    $jacocoInit[2] = true;
    return stubMigrationRepository_Factory;
  }

  public static StubMigrationRepository newInstance() {
    boolean[] $jacocoInit = (boolean[]) StubMigrationRepository_Factory_Probes.$jacocoInit();
    // Each call allocates a new repository, so the factory never hands out the same object twice.
    StubMigrationRepository stubMigrationRepository = new StubMigrationRepository();
    $jacocoInit[3] = true;
    return stubMigrationRepository;
  }

  public static final class InstanceHolder {
    private static final StubMigrationRepository_Factory INSTANCE;

    static {
      boolean[] $jacocoInit = (boolean[]) StubMigrationRepository_Factory_InstanceHolderProbes.InstanceHolder$jacocoInit();
      // Executes once during class initialization, and the JVM's init lock publishes the instance
      // to all threads.
      INSTANCE = new StubMigrationRepository_Factory();
      $jacocoInit[2] = true;
    }

    private InstanceHolder() {
      boolean[] $jacocoInit = (boolean[]) StubMigrationRepository_Factory_InstanceHolderProbes.InstanceHolder$jacocoInit();
      $jacocoInit[0] = true;
      $jacocoInit[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
      // The last argument 3 equals the number of holder slots, 0 to 2.
      return Offline.getProbes(2579676518205295767L, "com/fenvevo/merchant/reader/identitylib/stub/StubMigrationRepository_Factory$InstanceHolder", 3);
    }
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
    // The count 7 matches slots 0 to 6, used by the constructor and methods of this class.
    return Offline.getProbes(-5639138901025348984L, "com/fenvevo/merchant/reader/identitylib/stub/StubMigrationRepository_Factory", 7);
  }
}
