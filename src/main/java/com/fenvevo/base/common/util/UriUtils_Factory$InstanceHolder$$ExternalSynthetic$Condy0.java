/*
 * Stores the JaCoCo probe array of UriUtils_Factory.InstanceHolder after one locked fetch on the
 * first get call; the volatile flag lets every later call skip the lock.
 */
package com.fenvevo.base.common.util;

public final class UriUtils_Factory$InstanceHolder$$ExternalSynthetic$Condy0 {

  private static volatile boolean INITIALIZED;

  private static Object CONST;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (UriUtils_Factory$InstanceHolder$$ExternalSynthetic$Condy0.class) {
        if (!INITIALIZED) {
          CONST = UriUtils_Factory.InstanceHolder.$jacocoInit(null,
              "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
