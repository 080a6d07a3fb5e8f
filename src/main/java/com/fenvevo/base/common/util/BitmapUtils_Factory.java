/*
 * Supplies BitmapUtils objects through Dagger's Factory interface. get calls provide, which calls
 * newInstance, so every get builds a fresh BitmapUtils with no arguments. create returns one
 * shared factory kept in the nested InstanceHolder. Each method also marks its own slot in the
 * probe array from BitmapUtilsFactoryProbes, while InstanceHolder writes to a separate two-slot
 * array.
 */
package com.fenvevo.base.common.util;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class BitmapUtils_Factory implements Factory {
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Asks the JaCoCo offline runtime for a five-slot array, one slot per method here: constructor
    // 0, create 1, newInstance 2, provide 3, get 4. The lookup arguments go unused.
    return Offline.getProbes(-1704351524151170479L, "com/fenvevo/base/common/util/BitmapUtils_Factory", 5);
  }

  public BitmapUtils_Factory() {
    ((boolean[]) BitmapUtilsFactoryProbes.get())[0] = true;
  }

  public static BitmapUtils_Factory create() {
    boolean[] $jacocoInit = (boolean[]) BitmapUtilsFactoryProbes.get();
    // Reading INSTANCE triggers InstanceHolder's class initialization on first use, so the JVM
    // builds the shared factory lazily and only once.
    BitmapUtils_Factory bitmapUtils_Factory = InstanceHolder.INSTANCE;
    $jacocoInit[1] = true;
    return bitmapUtils_Factory;
  }

  public static BitmapUtils newInstance() {
    boolean[] $jacocoInit = (boolean[]) BitmapUtilsFactoryProbes.get();
    BitmapUtils bitmapUtils = new BitmapUtils();
    $jacocoInit[2] = true;
    return bitmapUtils;
  }

  public BitmapUtils provide() {
    boolean[] $jacocoInit = (boolean[]) BitmapUtilsFactoryProbes.get();
    BitmapUtils newInstance = newInstance();
    $jacocoInit[3] = true;
    return newInstance;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) BitmapUtilsFactoryProbes.get();
    // Nothing is cached, so two get calls return two distinct BitmapUtils objects.
    BitmapUtils provide = provide();
    $jacocoInit[4] = true;
    return provide;
  }

  public static final class InstanceHolder {
    private static final BitmapUtils_Factory INSTANCE;

    static {
      boolean[] $jacocoInit = (boolean[]) BitmapUtilsFactoryInstanceHolderProbes.get();
      INSTANCE = new BitmapUtils_Factory();
      $jacocoInit[1] = true;
    }

    private InstanceHolder() {
      ((boolean[]) BitmapUtilsFactoryInstanceHolderProbes.get())[0] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(-2501767093139813894L, "com/fenvevo/base/common/util/BitmapUtils_Factory$InstanceHolder", 2);
    }
  }
}
