/*
 * Supplies ColorProvider objects through Dagger's Factory interface. get calls provide, which
 * calls newInstance, so every get builds a fresh ColorProvider with no arguments. create returns a
 * single shared factory from the nested InstanceHolder. Each method also marks its own slot in the
 * probe array from ColorProviderFactoryProbes, while InstanceHolder writes to a separate two-slot
 * array.
 */
package com.fenvevo.base.common.util;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class ColorProvider_Factory implements Factory {
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Returns a five-slot array, one slot per method: constructor 0, create 1, newInstance 2,
    // provide 3, get 4. The lookup arguments go unused.
    return Offline.getProbes(4817842304830596494L, "com/fenvevo/base/common/util/ColorProvider_Factory", 5);
  }

  public ColorProvider_Factory() {
    ((boolean[]) ColorProviderFactoryProbes.get())[0] = true;
  }

  public static ColorProvider_Factory create() {
    boolean[] $jacocoInit = (boolean[]) ColorProviderFactoryProbes.get();
    // First access to INSTANCE runs InstanceHolder's static block, so the factory is created
    // lazily and the JVM guarantees only one.
    ColorProvider_Factory colorProvider_Factory = InstanceHolder.INSTANCE;
    $jacocoInit[1] = true;
    return colorProvider_Factory;
  }

  public static ColorProvider newInstance() {
    boolean[] $jacocoInit = (boolean[]) ColorProviderFactoryProbes.get();
    ColorProvider colorProvider = new ColorProvider();
    $jacocoInit[2] = true;
    return colorProvider;
  }

  public ColorProvider provide() {
    boolean[] $jacocoInit = (boolean[]) ColorProviderFactoryProbes.get();
    ColorProvider newInstance = newInstance();
    $jacocoInit[3] = true;
    return newInstance;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) ColorProviderFactoryProbes.get();
    // A new ColorProvider comes back on every call, because provide does no caching.
    ColorProvider provide = provide();
    $jacocoInit[4] = true;
    return provide;
  }

  public static final class InstanceHolder {
    private static final ColorProvider_Factory INSTANCE;

    static {
      boolean[] $jacocoInit = (boolean[]) ColorProviderFactoryInstanceHolderProbes.get();
      // The factory's constructor itself touches ColorProviderFactoryProbes, so this loads the
      // outer class's probes as well.
      INSTANCE = new ColorProvider_Factory();
      $jacocoInit[1] = true;
    }

    private InstanceHolder() {
      ((boolean[]) ColorProviderFactoryInstanceHolderProbes.get())[0] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(172166325276688245L, "com/fenvevo/base/common/util/ColorProvider_Factory$InstanceHolder", 2);
    }
  }
}
