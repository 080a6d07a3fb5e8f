/*
 * Dagger factory for BtTroubleshootingModel, which needs no dependencies. create() hands out one
 * shared factory held by the nested InstanceHolder, which the JVM builds once when that class is
 * first initialized. get() calls provide(), which calls newInstance(), so each call yields a new
 * model. Every step marks entries in the shared array from
 * BtTroubleshootingModelFactoryProbeCache, and InstanceHolder marks its own array.
 */
package com.fenvevo.merchant.reader.troubleshooting.model;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BtTroubleshootingModel_Factory implements Factory {
  public BtTroubleshootingModel_Factory() {
    boolean[] probes = (boolean[]) BtTroubleshootingModelFactoryProbeCache.get();
    probes[0] = true;
    probes[1] = true;
  }

  public static BtTroubleshootingModel_Factory create() {
    boolean[] probes = (boolean[]) BtTroubleshootingModelFactoryProbeCache.get();
    // Reading INSTANCE triggers InstanceHolder's static initializer on first use; class
    // initialization runs once, so every create() call returns the same factory without locking
    // here.
    BtTroubleshootingModel_Factory factory = InstanceHolder.INSTANCE;
    probes[2] = true;
    return factory;
  }

  public static BtTroubleshootingModel newInstance() {
    boolean[] probes = (boolean[]) BtTroubleshootingModelFactoryProbeCache.get();
    // Nothing is cached: each call makes a new model, so repeated get() calls never return the
    // same object.
    BtTroubleshootingModel model = new BtTroubleshootingModel();
    probes[3] = true;
    return model;
  }

  @Override
  public Object get() {
    boolean[] probes = (boolean[]) BtTroubleshootingModelFactoryProbeCache.get();
    // Probe 5 is marked before delegating, then provide() and newInstance() mark 3 and 4, and 6 is
    // marked only if construction returns normally.
    probes[5] = true;
    BtTroubleshootingModel model = provide();
    probes[6] = true;
    return model;
  }

  public BtTroubleshootingModel provide() {
    boolean[] probes = (boolean[]) BtTroubleshootingModelFactoryProbeCache.get();
    BtTroubleshootingModel model = newInstance();
    probes[4] = true;
    return model;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // The count of 7 matches indices 0 to 6 used above; adding a probe index past 6 would fail
    // with ArrayIndexOutOfBoundsException.
    return Offline.getProbes(6163959807056826791L, "com/fenvevo/merchant/reader/troubleshooting/model/BtTroubleshootingModel_Factory", 7);
  }

  public static final class InstanceHolder {
    private static final BtTroubleshootingModel_Factory INSTANCE;

    static {
      boolean[] probes = (boolean[]) BtTroubleshootingModelFactoryInstanceHolderProbeCache.get();
      // Constructing the factory here also marks probes 0 and 1 in the factory's own array,
      // separate from the holder's three-entry array.
      INSTANCE = new BtTroubleshootingModel_Factory();
      probes[2] = true;
    }

    private InstanceHolder() {
      boolean[] probes = (boolean[]) BtTroubleshootingModelFactoryInstanceHolderProbeCache.get();
      probes[0] = true;
      probes[1] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(-2562883663126908416L, "com/fenvevo/merchant/reader/troubleshooting/model/BtTroubleshootingModel_Factory$InstanceHolder", 3);
    }
  }
}
