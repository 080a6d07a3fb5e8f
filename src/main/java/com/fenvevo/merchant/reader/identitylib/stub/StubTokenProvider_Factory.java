/*
 * Supplies StubTokenProvider objects through the dagger Factory interface and records JaCoCo
 * coverage. get calls getProvider, which calls the static newInstance, so every get builds a new
 * provider. create returns the one factory held by the nested InstanceHolder. The constructor and
 * each method first obtain this class's probe array via StubTokenProvider_Factory_Probes and mark
 * their own slots, which range from 0 to 6.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class StubTokenProvider_Factory implements Factory {
  public StubTokenProvider_Factory() {
    boolean[] $jacocoInit = (boolean[]) StubTokenProvider_Factory_Probes.$jacocoInit();
    $jacocoInit[0] = true;
    $jacocoInit[1] = true;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) StubTokenProvider_Factory_Probes.$jacocoInit();
    // Slot 5 is marked before the call and slot 6 after it, so a throw from getProvider leaves
    // slot 5 true and slot 6 false.
    $jacocoInit[5] = true;
    StubTokenProvider stubTokenProvider = getProvider();
    $jacocoInit[6] = true;
    return stubTokenProvider;
  }

  public StubTokenProvider getProvider() {
    boolean[] $jacocoInit = (boolean[]) StubTokenProvider_Factory_Probes.$jacocoInit();
    StubTokenProvider stubTokenProvider = newInstance();
    $jacocoInit[4] = true;
    return stubTokenProvider;
  }

  public static StubTokenProvider_Factory create() {
    boolean[] $jacocoInit = (boolean[]) StubTokenProvider_Factory_Probes.$jacocoInit();
    // The first access to INSTANCE runs InstanceHolder's static initializer, and every later call
    // returns that same factory.
    StubTokenProvider_Factory stubTokenProvider_Factory = InstanceHolder.INSTANCE;
    $jacocoInit[2] = true;
    return stubTokenProvider_Factory;
  }

  public static StubTokenProvider newInstance() {
    boolean[] $jacocoInit = (boolean[]) StubTokenProvider_Factory_Probes.$jacocoInit();
    // Each call creates a new provider, and nothing is reused between calls.
    StubTokenProvider stubTokenProvider = new StubTokenProvider();
    $jacocoInit[3] = true;
    return stubTokenProvider;
  }

  public static final class InstanceHolder {
    private static final StubTokenProvider_Factory INSTANCE;

    static {
      boolean[] $jacocoInit = (boolean[]) StubTokenProvider_Factory_InstanceHolderProbes.InstanceHolder$jacocoInit();
      // Executes once, under the JVM's class-initialization lock, so every thread sees one
      // instance.
      INSTANCE = new StubTokenProvider_Factory();
      $jacocoInit[2] = true;
    }

    private InstanceHolder() {
      boolean[] $jacocoInit = (boolean[]) StubTokenProvider_Factory_InstanceHolderProbes.InstanceHolder$jacocoInit();
      $jacocoInit[0] = true;
      $jacocoInit[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
      // The count 3 matches the holder's slots 0 to 2.
      return Offline.getProbes(-4717549899612217740L, "com/fenvevo/merchant/reader/identitylib/stub/StubTokenProvider_Factory$InstanceHolder", 3);
    }
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
    // The count 7 spans the slots 0 to 6 used by the constructor and methods.
    return Offline.getProbes(5879557436740544661L, "com/fenvevo/merchant/reader/identitylib/stub/StubTokenProvider_Factory", 7);
  }
}
