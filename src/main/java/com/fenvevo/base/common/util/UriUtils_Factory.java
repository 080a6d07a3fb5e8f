/*
 * Dagger factory supplying UriUtils objects. get goes through provide to newInstance, so each
 * request returns a new UriUtils, and create hands back the one factory kept in InstanceHolder.
 * Each method marks its JaCoCo probe slot after finishing, using the cached probe array.
 */
package com.fenvevo.base.common.util;

import dagger.internal.Factory;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class UriUtils_Factory implements Factory {
  public static boolean[] $jacocoInit(java.lang.invoke.MethodHandles.Lookup $lookup, String $className, Class $classTag) {
    return Offline.getProbes(-4385734502440372138L, "com/fenvevo/base/common/util/UriUtils_Factory", 5);
  }

  public UriUtils_Factory() {
    boolean[] $jacocoInit = (boolean[]) UriUtils_Factory$$ExternalSynthetic$Condy0.get();
    $jacocoInit[0] = true;
  }

  /**
   * The factory instance is made when InstanceHolder first loads, which the JVM guarantees happens
   * once.
   */
  public static UriUtils_Factory create() {
    boolean[] $jacocoInit = (boolean[]) UriUtils_Factory$$ExternalSynthetic$Condy0.get();
    UriUtils_Factory uriUtils_Factory = InstanceHolder.INSTANCE;
    $jacocoInit[1] = true;
    return uriUtils_Factory;
  }

  public static UriUtils newInstance() {
    boolean[] $jacocoInit = (boolean[]) UriUtils_Factory$$ExternalSynthetic$Condy0.get();
    UriUtils uriUtils = new UriUtils();
    $jacocoInit[2] = true;
    return uriUtils;
  }

  /**
   * Builds a new UriUtils per call without caching.
   */
  public UriUtils provide() {
    boolean[] $jacocoInit = (boolean[]) UriUtils_Factory$$ExternalSynthetic$Condy0.get();
    UriUtils uriUtils = newInstance();
    $jacocoInit[3] = true;
    return uriUtils;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) UriUtils_Factory$$ExternalSynthetic$Condy0.get();
    UriUtils provide = provide();
    $jacocoInit[4] = true;
    return provide;
  }

  /**
   * Holder whose class initialization creates the shared factory on first access.
   */
  public static final class InstanceHolder {
    public static boolean[] $jacocoInit(java.lang.invoke.MethodHandles.Lookup $lookup, String $className, Class $classTag) {
      return Offline.getProbes(-913417792371834837L, "com/fenvevo/base/common/util/UriUtils_Factory$InstanceHolder", 2);
    }

    private static final UriUtils_Factory INSTANCE;

    static {
      boolean[] $jacocoInit = (boolean[]) UriUtils_Factory$InstanceHolder$$ExternalSynthetic$Condy0.get();
      INSTANCE = new UriUtils_Factory();
      $jacocoInit[1] = true;
    }

    private InstanceHolder() {
      boolean[] $jacocoInit = (boolean[]) UriUtils_Factory$InstanceHolder$$ExternalSynthetic$Condy0.get();
      $jacocoInit[0] = true;
    }
  }
}
