package com.fenvevo.merchant.reader.plugandplay;

public final class UsbPowerCycleManager_FactoryProbes {
  private static Object CONST;
  private static volatile boolean INITIALIZED;

  /**
   * The flag is checked again under the class lock, so $jacocoInit runs at most once and later
   * calls reuse CONST.
   */
  public static Object get() {
    if (!INITIALIZED) {
      synchronized (UsbPowerCycleManager_FactoryProbes.class) {
        if (!INITIALIZED) {
          CONST =
              UsbPowerCycleManager_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
