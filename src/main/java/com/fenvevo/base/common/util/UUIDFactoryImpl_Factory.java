/*
 * Dagger factory producing UUIDFactoryImpl objects. get calls provide, which calls newInstance, so
 * every request creates a separate instance, and create returns a single factory held in
 * InstanceHolder. Every method records its JaCoCo probe slot once its work is done, through the
 * array cached by its holder class.
 */
package com.fenvevo.base.common.util;

import dagger.internal.Factory;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class UUIDFactoryImpl_Factory implements Factory {
  public static boolean[] $jacocoInit(java.lang.invoke.MethodHandles.Lookup $lookup, String $className, Class $classTag) {
    return Offline.getProbes(7134516092106950730L, "com/fenvevo/base/common/util/UUIDFactoryImpl_Factory", 5);
  }

  public UUIDFactoryImpl_Factory() {
    boolean[] $jacocoInit = (boolean[]) UUIDFactoryImpl_Factory$$ExternalSynthetic$Condy0.get();
    $jacocoInit[0] = true;
  }

  /**
   * InstanceHolder is loaded on first use, so the shared factory is built lazily, once and
   * thread-safely, by the JVM.
   */
  public static UUIDFactoryImpl_Factory create() {
    boolean[] $jacocoInit = (boolean[]) UUIDFactoryImpl_Factory$$ExternalSynthetic$Condy0.get();
    UUIDFactoryImpl_Factory uUIDFactoryImpl_Factory = InstanceHolder.INSTANCE;
    $jacocoInit[1] = true;
    return uUIDFactoryImpl_Factory;
  }

  public static UUIDFactoryImpl newInstance() {
    boolean[] $jacocoInit = (boolean[]) UUIDFactoryImpl_Factory$$ExternalSynthetic$Condy0.get();
    UUIDFactoryImpl uUIDFactoryImpl = new UUIDFactoryImpl();
    $jacocoInit[2] = true;
    return uUIDFactoryImpl;
  }

  /**
   * Each call yields a new UUIDFactoryImpl; any sharing must come from the component that uses
   * this factory.
   */
  public UUIDFactoryImpl provide() {
    boolean[] $jacocoInit = (boolean[]) UUIDFactoryImpl_Factory$$ExternalSynthetic$Condy0.get();
    UUIDFactoryImpl uUIDFactoryImpl = newInstance();
    $jacocoInit[3] = true;
    return uUIDFactoryImpl;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) UUIDFactoryImpl_Factory$$ExternalSynthetic$Condy0.get();
    UUIDFactoryImpl provide = provide();
    $jacocoInit[4] = true;
    return provide;
  }

  /**
   * Holder whose static initializer builds INSTANCE when it is first touched.
   */
  public static final class InstanceHolder {
    public static boolean[] $jacocoInit(java.lang.invoke.MethodHandles.Lookup $lookup, String $className, Class $classTag) {
      return Offline.getProbes(-5736380447001686631L, "com/fenvevo/base/common/util/UUIDFactoryImpl_Factory$InstanceHolder", 2);
    }

    private static final UUIDFactoryImpl_Factory INSTANCE;

    static {
      boolean[] $jacocoInit = (boolean[]) UUIDFactoryImpl_Factory$InstanceHolder$$ExternalSynthetic$Condy0.get();
      INSTANCE = new UUIDFactoryImpl_Factory();
      $jacocoInit[1] = true;
    }

    private InstanceHolder() {
      boolean[] $jacocoInit = (boolean[]) UUIDFactoryImpl_Factory$InstanceHolder$$ExternalSynthetic$Condy0.get();
      $jacocoInit[0] = true;
    }
  }
}
