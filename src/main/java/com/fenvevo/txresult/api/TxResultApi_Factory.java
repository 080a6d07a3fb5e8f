/*
 * Supplies TxResultApi objects for Dagger. create returns the one factory built by
 * InstanceHolder's static initializer. get, provideInstance and newInstance each build a fresh
 * TxResultApi, so the factory is shared but its products are not. Each method first fetches the
 * shared probe array and then sets its own slot to record that it ran.
 */
package com.fenvevo.txresult.api;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class TxResultApi_Factory implements Factory {
  @Override
  public Object get() {
    boolean[] probes = (boolean[]) TxResultApiFactoryProbes.get();
    // Slot 4 marks entry and slot 5 marks a normal return, so if provideInstance throws, only slot
    // 4 stays set.
    probes[4] = true;
    TxResultApi api = provideInstance();
    probes[5] = true;
    return api;
  }

  public static TxResultApi_Factory create() {
    boolean[] probes = (boolean[]) TxResultApiFactoryProbes.get();
    // The first read of INSTANCE runs InstanceHolder's class initialization, so the factory is
    // built lazily and at most once per class loader.
    TxResultApi_Factory factory = InstanceHolder.INSTANCE;
    probes[1] = true;
    return factory;
  }

  public TxResultApi provideInstance() {
    boolean[] probes = (boolean[]) TxResultApiFactoryProbes.get();
    TxResultApi api = newInstance();
    probes[3] = true;
    return api;
  }

  public static TxResultApi newInstance() {
    boolean[] probes = (boolean[]) TxResultApiFactoryProbes.get();
    TxResultApi api = new TxResultApi();
    probes[2] = true;
    return api;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // The count 6 gives one slot for each index 0 to 5 set in this class.
    return Offline.getProbes(7076823093680888233L, "com/fenvevo/txresult/api/TxResultApi_Factory", 6);
  }

  public TxResultApi_Factory() {
    boolean[] probes = (boolean[]) TxResultApiFactoryProbes.get();
    probes[0] = true;
  }

  public static final class InstanceHolder {
    private static final TxResultApi_Factory INSTANCE;

    static {
      boolean[] probes = (boolean[]) TxResultApiFactoryInstanceHolderProbes.get();
      INSTANCE = new TxResultApi_Factory();
      probes[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      // The holder has its own two-slot array: 0 for the constructor and 1 for the static
      // initializer.
      return Offline.getProbes(3801850645191721729L, "com/fenvevo/txresult/api/TxResultApi_Factory$InstanceHolder",
          2);
    }

    private InstanceHolder() {
      boolean[] probes = (boolean[]) TxResultApiFactoryInstanceHolderProbes.get();
      probes[0] = true;
    }
  }
}
