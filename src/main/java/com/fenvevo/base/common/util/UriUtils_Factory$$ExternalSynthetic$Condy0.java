/*
 * Fetches the JaCoCo probe array of UriUtils_Factory on the first get call and keeps it; the
 * volatile flag and the class lock make sure concurrent first callers receive the same array.
 */
package com.fenvevo.base.common.util;

public final class UriUtils_Factory$$ExternalSynthetic$Condy0 {

  private static volatile boolean INITIALIZED;

  private static Object CONST;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (UriUtils_Factory$$ExternalSynthetic$Condy0.class) {
        if (!INITIALIZED) {
          CONST = UriUtils_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
