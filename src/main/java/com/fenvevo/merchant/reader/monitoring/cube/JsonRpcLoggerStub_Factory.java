/*
 * Supplies JsonRpcLoggerStub objects, which need no dependencies. create always hands back the
 * single factory held in InstanceHolder, and get delegates to newInstance. That means one factory
 * is shared, but each get call builds a separate stub.
 */
package com.fenvevo.merchant.reader.monitoring.cube;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class JsonRpcLoggerStub_Factory implements Factory<JsonRpcLoggerStub> {
  public JsonRpcLoggerStub_Factory() {
    boolean[] $jacocoInit = (boolean[]) JsonRpcLoggerStub_FactoryProbes.get();
    $jacocoInit[0] = true;
    $jacocoInit[1] = true;
  }

  @Override
  public JsonRpcLoggerStub get() {
    boolean[] $jacocoInit = (boolean[]) JsonRpcLoggerStub_FactoryProbes.get();
    // No caching here: two get calls return two distinct JsonRpcLoggerStub objects.
    JsonRpcLoggerStub instance = newInstance();
    $jacocoInit[4] = true;
    return instance;
  }

  public static JsonRpcLoggerStub_Factory create() {
    boolean[] $jacocoInit = (boolean[]) JsonRpcLoggerStub_FactoryProbes.get();
    // Reading INSTANCE triggers InstanceHolder's class initialization on first use, and the JVM
    // runs that only once, even across threads.
    JsonRpcLoggerStub_Factory jsonRpcLoggerStub_Factory = InstanceHolder.INSTANCE;
    $jacocoInit[2] = true;
    return jsonRpcLoggerStub_Factory;
  }

  public static JsonRpcLoggerStub newInstance() {
    boolean[] $jacocoInit = (boolean[]) JsonRpcLoggerStub_FactoryProbes.get();
    JsonRpcLoggerStub jsonRpcLoggerStub = new JsonRpcLoggerStub();
    $jacocoInit[3] = true;
    return jsonRpcLoggerStub;
  }

  /**
   * Lazy holder: its static field exists only after create first touches it.
   */
  public static final class InstanceHolder {
    private static final JsonRpcLoggerStub_Factory INSTANCE;

    static {
      boolean[] $jacocoInit = (boolean[]) JsonRpcLoggerStub_FactoryInstanceHolderProbes.get();
      // The factory is stateless, so one shared copy serves every caller.
      INSTANCE = new JsonRpcLoggerStub_Factory();
      $jacocoInit[2] = true;
    }

    private InstanceHolder() {
      boolean[] $jacocoInit = (boolean[]) JsonRpcLoggerStub_FactoryInstanceHolderProbes.get();
      $jacocoInit[0] = true;
      $jacocoInit[1] = true;
    }

    // Bootstrap for the coverage probe array; the arguments are not used.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
      return Offline.getProbes(4929297781392263967L, "com/fenvevo/merchant/reader/monitoring/cube/JsonRpcLoggerStub_Factory$InstanceHolder", 3);
    }
  }

  // Bootstrap for the coverage probe array; the arguments are not used.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    // The class path and probe count 7 size this factory's array, kept separate from
    // InstanceHolder's 3-slot one.
    return Offline.getProbes(-7710768825215798590L, "com/fenvevo/merchant/reader/monitoring/cube/JsonRpcLoggerStub_Factory", 7);
  }
}
