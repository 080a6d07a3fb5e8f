/*
 * Supplies StubLoginTracer objects through the dagger Factory interface while recording JaCoCo
 * coverage. get calls getTracer, which calls the static newInstance, so each call builds a new
 * tracer. create instead returns one shared factory held by the nested InstanceHolder. The
 * constructor and every method first fetch this class's boolean probe array through
 * StubLoginTracer_Factory_Probes, then mark their own slots, which run from 0 to 6.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class StubLoginTracer_Factory implements Factory {
  public StubLoginTracer_Factory() {
    boolean[] $jacocoInit = (boolean[]) StubLoginTracer_Factory_Probes.$jacocoInit();
    $jacocoInit[0] = true;
    $jacocoInit[1] = true;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) StubLoginTracer_Factory_Probes.$jacocoInit();
    // Slot 5 is marked before the delegation and slot 6 after it, so a throw inside getTracer
    // leaves slot 5 true and slot 6 false.
    $jacocoInit[5] = true;
    StubLoginTracer stubLoginTracer = getTracer();
    $jacocoInit[6] = true;
    return stubLoginTracer;
  }

  public StubLoginTracer getTracer() {
    boolean[] $jacocoInit = (boolean[]) StubLoginTracer_Factory_Probes.$jacocoInit();
    StubLoginTracer stubLoginTracer = newInstance();
    $jacocoInit[4] = true;
    return stubLoginTracer;
  }

  public static StubLoginTracer_Factory create() {
    boolean[] $jacocoInit = (boolean[]) StubLoginTracer_Factory_Probes.$jacocoInit();
    // Reading INSTANCE runs InstanceHolder's static initializer on first access only, so every
    // call returns the same factory.
    StubLoginTracer_Factory stubLoginTracer_Factory = InstanceHolder.INSTANCE;
    $jacocoInit[2] = true;
    return stubLoginTracer_Factory;
  }

  public static StubLoginTracer newInstance() {
    boolean[] $jacocoInit = (boolean[]) StubLoginTracer_Factory_Probes.$jacocoInit();
    // Nothing is cached here, so two get calls yield two distinct tracers.
    StubLoginTracer stubLoginTracer = new StubLoginTracer();
    $jacocoInit[3] = true;
    return stubLoginTracer;
  }

  public static final class InstanceHolder {
    private static final StubLoginTracer_Factory INSTANCE;

    static {
      boolean[] $jacocoInit = (boolean[]) StubLoginTracer_Factory_InstanceHolderProbes.InstanceHolder$jacocoInit();
      // Runs once, under the JVM's class-initialization lock, so every thread sees the same
      // instance without further locking.
      INSTANCE = new StubLoginTracer_Factory();
      $jacocoInit[2] = true;
    }

    private InstanceHolder() {
      boolean[] $jacocoInit = (boolean[]) StubLoginTracer_Factory_InstanceHolderProbes.InstanceHolder$jacocoInit();
      $jacocoInit[0] = true;
      $jacocoInit[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
      // The count 3 matches the holder's slots 0 to 2.
      return Offline.getProbes(4987378607053792076L, "com/fenvevo/merchant/reader/identitylib/stub/StubLoginTracer_Factory$InstanceHolder", 3);
    }
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
    // The count 7 covers slots 0 to 6, which the constructor and methods above set.
    return Offline.getProbes(3236845451371477288L, "com/fenvevo/merchant/reader/identitylib/stub/StubLoginTracer_Factory", 7);
  }
}
