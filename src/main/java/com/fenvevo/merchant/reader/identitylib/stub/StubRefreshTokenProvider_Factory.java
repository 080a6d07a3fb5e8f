/*
 * Supplies StubRefreshTokenProvider objects through the dagger Factory interface while tracking
 * JaCoCo coverage. get forwards to getProvider, which calls the static newInstance, so each get
 * returns a new provider. create always gives back the single factory kept by the nested
 * InstanceHolder. The constructor and every method fetch this class's probe array through
 * StubRefreshTokenProvider_Factory_Probes and then set their own slots, from 0 to 6.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class StubRefreshTokenProvider_Factory implements Factory {
  public StubRefreshTokenProvider_Factory() {
    boolean[] $jacocoInit = (boolean[]) StubRefreshTokenProvider_Factory_Probes.$jacocoInit();
    $jacocoInit[0] = true;
    $jacocoInit[1] = true;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) StubRefreshTokenProvider_Factory_Probes.$jacocoInit();
    // Slot 5 is marked before delegating and slot 6 after it, so an exception from getProvider
    // leaves slot 5 true and slot 6 false.
    $jacocoInit[5] = true;
    StubRefreshTokenProvider stubRefreshTokenProvider = getProvider();
    $jacocoInit[6] = true;
    return stubRefreshTokenProvider;
  }

  public StubRefreshTokenProvider getProvider() {
    boolean[] $jacocoInit = (boolean[]) StubRefreshTokenProvider_Factory_Probes.$jacocoInit();
    StubRefreshTokenProvider stubRefreshTokenProvider = newInstance();
    $jacocoInit[4] = true;
    return stubRefreshTokenProvider;
  }

  public static StubRefreshTokenProvider_Factory create() {
    boolean[] $jacocoInit = (boolean[]) StubRefreshTokenProvider_Factory_Probes.$jacocoInit();
    // InstanceHolder is initialized the first time INSTANCE is read, and only then, so all callers
    // receive the same factory object.
    StubRefreshTokenProvider_Factory stubRefreshTokenProvider_Factory = InstanceHolder.INSTANCE;
    $jacocoInit[2] = true;
    return stubRefreshTokenProvider_Factory;
  }

  public static StubRefreshTokenProvider newInstance() {
    boolean[] $jacocoInit = (boolean[]) StubRefreshTokenProvider_Factory_Probes.$jacocoInit();
    // A new provider is made on every call, and no instance is kept between calls.
    StubRefreshTokenProvider stubRefreshTokenProvider = new StubRefreshTokenProvider();
    $jacocoInit[3] = true;
    return stubRefreshTokenProvider;
  }

  public static final class InstanceHolder {
    private static final StubRefreshTokenProvider_Factory INSTANCE;

    static {
      boolean[] $jacocoInit = (boolean[]) StubRefreshTokenProvider_Factory_InstanceHolderProbes.InstanceHolder$jacocoInit();
      // Runs a single time during class initialization, and the JVM's init lock makes INSTANCE
      // visible to every thread.
      INSTANCE = new StubRefreshTokenProvider_Factory();
      $jacocoInit[2] = true;
    }

    private InstanceHolder() {
      boolean[] $jacocoInit = (boolean[]) StubRefreshTokenProvider_Factory_InstanceHolderProbes.InstanceHolder$jacocoInit();
      $jacocoInit[0] = true;
      $jacocoInit[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
      // The count 3 corresponds to the holder's slots 0 to 2.
      return Offline.getProbes(-5394636532353710463L, "com/fenvevo/merchant/reader/identitylib/stub/StubRefreshTokenProvider_Factory$InstanceHolder", 3);
    }
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
    // The count 7 covers the slots 0 to 6 set by the constructor and methods above.
    return Offline.getProbes(2605828155868832840L, "com/fenvevo/merchant/reader/identitylib/stub/StubRefreshTokenProvider_Factory", 7);
  }
}
