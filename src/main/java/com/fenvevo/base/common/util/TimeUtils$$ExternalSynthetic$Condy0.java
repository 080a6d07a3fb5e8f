/*
 * Lazily fetches the JaCoCo probe array of TimeUtils on the first get call and caches it, with a
 * volatile flag and double-checked locking so that concurrent callers share one array.
 */
package com.fenvevo.base.common.util;

public final class TimeUtils$$ExternalSynthetic$Condy0 {

  private static volatile boolean INITIALIZED;

  private static Object CONST;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (TimeUtils$$ExternalSynthetic$Condy0.class) {
        if (!INITIALIZED) {
          CONST = TimeUtils.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
