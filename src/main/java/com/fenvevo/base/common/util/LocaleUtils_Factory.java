/*
 * Supplies LocaleUtils objects through Dagger's Factory interface. get calls provide, which calls
 * newInstance, so every get builds a new LocaleUtils through its no-argument constructor. create
 * returns a single shared factory from the nested InstanceHolder. Each method also marks its own
 * slot in the probe array from LocaleUtilsFactoryProbes, while InstanceHolder writes to a separate
 * two-slot array.
 */
package com.fenvevo.base.common.util;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class LocaleUtils_Factory implements Factory {
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Five slots, one per method: constructor 0, create 1, newInstance 2, provide 3, get 4.
    return Offline.getProbes(5499333274911879833L, "com/fenvevo/base/common/util/LocaleUtils_Factory", 5);
  }

  public LocaleUtils_Factory() {
    ((boolean[]) LocaleUtilsFactoryProbes.get())[0] = true;
  }

  public static LocaleUtils_Factory create() {
    boolean[] $jacocoInit = (boolean[]) LocaleUtilsFactoryProbes.get();
    // The holder class is initialized on this first read, so the JVM creates the shared factory
    // lazily and only once.
    LocaleUtils_Factory localeUtils_Factory = InstanceHolder.INSTANCE;
    $jacocoInit[1] = true;
    return localeUtils_Factory;
  }

  public static LocaleUtils newInstance() {
    boolean[] $jacocoInit = (boolean[]) LocaleUtilsFactoryProbes.get();
    LocaleUtils localeUtils = new LocaleUtils();
    $jacocoInit[2] = true;
    return localeUtils;
  }

  public LocaleUtils provide() {
    boolean[] $jacocoInit = (boolean[]) LocaleUtilsFactoryProbes.get();
    LocaleUtils newInstance = newInstance();
    $jacocoInit[3] = true;
    return newInstance;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) LocaleUtilsFactoryProbes.get();
    // Every call yields a distinct LocaleUtils. All of its state comes from the default locale, so
    // the instances behave alike.
    LocaleUtils provide = provide();
    $jacocoInit[4] = true;
    return provide;
  }

  public static final class InstanceHolder {
    private static final LocaleUtils_Factory INSTANCE;

    static {
      boolean[] $jacocoInit = (boolean[]) LocaleUtilsFactoryInstanceHolderProbes.get();
      INSTANCE = new LocaleUtils_Factory();
      $jacocoInit[1] = true;
    }

    private InstanceHolder() {
      ((boolean[]) LocaleUtilsFactoryInstanceHolderProbes.get())[0] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(-3500180836082925046L, "com/fenvevo/base/common/util/LocaleUtils_Factory$InstanceHolder", 2);
    }
  }
}
