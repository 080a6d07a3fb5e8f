package com.fenvevo.merchant.reader.plugandplay;

public final class UsbPlugAndPlayController_FactoryProbes {
  private static Object CONST;
  private static volatile boolean INITIALIZED;

  /**
   * The flag is checked again under the class lock, so $jacocoInit runs at most once and later
   * calls reuse CONST.
   */
  public static Object get() {
    if (!INITIALIZED) {
      synchronized (UsbPlugAndPlayController_FactoryProbes.class) {
        if (!INITIALIZED) {
          CONST =
              UsbPlugAndPlayController_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
