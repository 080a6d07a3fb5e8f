package com.fenvevo.merchant.reader.plugandplay;

public final class ToggleSoloUsbModeUseCase_FactoryProbes {
  private static Object CONST;
  private static volatile boolean INITIALIZED;

  /**
   * The flag is checked again under the class lock, so $jacocoInit runs at most once and later
   * calls reuse CONST.
   */
  public static Object get() {
    if (!INITIALIZED) {
      synchronized (ToggleSoloUsbModeUseCase_FactoryProbes.class) {
        if (!INITIALIZED) {
          CONST =
              ToggleSoloUsbModeUseCase_Factory.$jacocoInit(null, "$jacocoData", Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
