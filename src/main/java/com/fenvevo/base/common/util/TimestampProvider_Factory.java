/*
 * Dagger factory that hands out TimestampProvider objects. get delegates to provide, which
 * delegates to newInstance, so each call builds a new provider, while create returns the one
 * shared factory held by InstanceHolder. Each method marks its JaCoCo probe slot after its work,
 * using the array cached by the companion holder class.
 */
package com.fenvevo.base.common.util;

import dagger.internal.Factory;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class TimestampProvider_Factory implements Factory {
  public static boolean[] $jacocoInit(java.lang.invoke.MethodHandles.Lookup $lookup, String $className, Class $classTag) {
    return Offline.getProbes(8846071266982357886L, "com/fenvevo/base/common/util/TimestampProvider_Factory", 5);
  }

  public TimestampProvider_Factory() {
    boolean[] $jacocoInit = (boolean[]) TimestampProvider_Factory$$ExternalSynthetic$Condy0.get();
    $jacocoInit[0] = true;
  }

  /**
   * The shared factory is built when InstanceHolder is first loaded, which the JVM does once and
   * thread-safely.
   */
  public static TimestampProvider_Factory create() {
    boolean[] $jacocoInit = (boolean[]) TimestampProvider_Factory$$ExternalSynthetic$Condy0.get();
    TimestampProvider_Factory timestampProvider_Factory = InstanceHolder.INSTANCE;
    $jacocoInit[1] = true;
    return timestampProvider_Factory;
  }

  public static TimestampProvider newInstance() {
    boolean[] $jacocoInit = (boolean[]) TimestampProvider_Factory$$ExternalSynthetic$Condy0.get();
    TimestampProvider timestampProvider = new TimestampProvider();
    $jacocoInit[2] = true;
    return timestampProvider;
  }

  /**
   * Returns a new provider on every call; no scoping or caching happens at this level.
   */
  public TimestampProvider provide() {
    boolean[] $jacocoInit = (boolean[]) TimestampProvider_Factory$$ExternalSynthetic$Condy0.get();
    TimestampProvider timestampProvider = newInstance();
    $jacocoInit[3] = true;
    return timestampProvider;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) TimestampProvider_Factory$$ExternalSynthetic$Condy0.get();
    TimestampProvider timestampProvider = provide();
    $jacocoInit[4] = true;
    return timestampProvider;
  }

  /**
   * The static initializer runs on first access to INSTANCE, which delays building the factory
   * until create is called.
   */
  public static final class InstanceHolder {
    public static boolean[] $jacocoInit(java.lang.invoke.MethodHandles.Lookup $lookup, String $className, Class $classTag) {
      return Offline.getProbes(-8581816261140339254L, "com/fenvevo/base/common/util/TimestampProvider_Factory$InstanceHolder", 2);
    }

    private static final TimestampProvider_Factory INSTANCE;

    static {
      boolean[] $jacocoInit = (boolean[]) TimestampProvider_Factory$InstanceHolder$$ExternalSynthetic$Condy0.get();
      INSTANCE = new TimestampProvider_Factory();
      $jacocoInit[1] = true;
    }

    private InstanceHolder() {
      boolean[] $jacocoInit = (boolean[]) TimestampProvider_Factory$InstanceHolder$$ExternalSynthetic$Condy0.get();
      $jacocoInit[0] = true;
    }
  }
}
