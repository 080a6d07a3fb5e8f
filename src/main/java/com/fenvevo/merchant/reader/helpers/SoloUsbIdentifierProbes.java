/*
 * Loads the coverage probe array for SoloUsbIdentifier_Factory on first use, using double-checked
 * locking, and hands that same cached object to every later caller.
 */
package com.fenvevo.merchant.reader.helpers;

public final class SoloUsbIdentifierProbes {
  private static Object value;

  private static volatile boolean initialized;

  public static Object get() {
    if (!initialized) {
      synchronized(SoloUsbIdentifierProbes.class) {
        if (!initialized) {
          value = SoloUsbIdentifier_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          initialized = true;
        }
      }
    }
    return value;
  }
}
