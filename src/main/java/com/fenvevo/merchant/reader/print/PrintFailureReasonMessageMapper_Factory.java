/*
 * Supplies PrintFailureReasonMessageMapper objects for Dagger when the mapper takes no
 * dependencies. create() returns one shared factory held by the nested InstanceHolder, whose
 * static initializer builds it when the holder class is first initialized. get() and provide()
 * then build a new mapper on each call through newInstance(). The factory and its holder each
 * record JaCoCo coverage in their own probe array, fetched from separate cache classes.
 */
package com.fenvevo.merchant.reader.print;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class PrintFailureReasonMessageMapper_Factory implements Factory<PrintFailureReasonMessageMapper> {
  public PrintFailureReasonMessageMapper_Factory() {
    boolean[] $jacocoInit = (boolean[]) PrintFailureReasonMessageMapper_Factory_ProbeCache.get();
    $jacocoInit[0] = true;
    // There are no fields to set, so the constructor only marks its two probe slots.
    $jacocoInit[1] = true;
  }

  @Override
  public PrintFailureReasonMessageMapper get() {
    boolean[] $jacocoInit = (boolean[]) PrintFailureReasonMessageMapper_Factory_ProbeCache.get();
    $jacocoInit[5] = true;
    PrintFailureReasonMessageMapper mapper = provide();
    $jacocoInit[6] = true;
    return mapper;
  }

  public PrintFailureReasonMessageMapper provide() {
    boolean[] $jacocoInit = (boolean[]) PrintFailureReasonMessageMapper_Factory_ProbeCache.get();
    // Each call returns a new mapper; only the factory itself is shared.
    PrintFailureReasonMessageMapper mapper = newInstance();
    $jacocoInit[4] = true;
    return mapper;
  }

  public static PrintFailureReasonMessageMapper_Factory create() {
    boolean[] $jacocoInit = (boolean[]) PrintFailureReasonMessageMapper_Factory_ProbeCache.get();
    // Reading INSTANCE triggers InstanceHolder's class initialization on first use. The JVM runs
    // that once, even with concurrent callers, so every create() returns the same factory.
    PrintFailureReasonMessageMapper_Factory factory = InstanceHolder.INSTANCE;
    $jacocoInit[2] = true;
    return factory;
  }

  public static PrintFailureReasonMessageMapper newInstance() {
    boolean[] $jacocoInit = (boolean[]) PrintFailureReasonMessageMapper_Factory_ProbeCache.get();
    PrintFailureReasonMessageMapper instance = new PrintFailureReasonMessageMapper();
    $jacocoInit[3] = true;
    return instance;
  }

  // Supplies the JaCoCo probe array of this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // The array has 7 slots, matching slots 0 through 6 used above.
    return Offline.getProbes(5614768020520985621L, "com/fenvevo/merchant/reader/print/PrintFailureReasonMessageMapper_Factory", 7);
  }

  /**
   * Being a separate class, the holder is initialized only when create() first reads INSTANCE.
   */
  public static final class InstanceHolder {
    private static final PrintFailureReasonMessageMapper_Factory INSTANCE;

    static {
      boolean[] $jacocoInit = (boolean[]) PrintFailureReasonMessageMapper_Factory_InstanceHolderProbeCache.get();
      INSTANCE = new PrintFailureReasonMessageMapper_Factory();
      $jacocoInit[2] = true;
    }

    private InstanceHolder() {
      boolean[] $jacocoInit = (boolean[]) PrintFailureReasonMessageMapper_Factory_InstanceHolderProbeCache.get();
      $jacocoInit[0] = true;
      $jacocoInit[1] = true;
    }

    // Supplies the JaCoCo probe array of this class.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      // The array has three slots: 0 and 1 for the constructor and 2 for the static initializer.
      return Offline.getProbes(-6555206001335141288L, "com/fenvevo/merchant/reader/print/PrintFailureReasonMessageMapper_Factory$InstanceHolder", 3);
    }
  }
}
