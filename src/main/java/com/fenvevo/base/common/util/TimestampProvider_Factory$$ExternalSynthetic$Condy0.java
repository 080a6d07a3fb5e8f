/*
 * Holds the JaCoCo probe array of TimestampProvider_Factory, fetched on the first get call and
 * cached; a volatile flag with double-checked locking ensures one fetch even under concurrency.
 */
package com.fenvevo.base.common.util;

public final class TimestampProvider_Factory$$ExternalSynthetic$Condy0 {

  private static volatile boolean INITIALIZED;

  private static Object CONST;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (TimestampProvider_Factory$$ExternalSynthetic$Condy0.class) {
        if (!INITIALIZED) {
          CONST = TimestampProvider_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
