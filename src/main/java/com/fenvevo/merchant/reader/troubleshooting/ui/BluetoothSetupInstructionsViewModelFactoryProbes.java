package com.fenvevo.merchant.reader.troubleshooting.ui;

// Lazily resolves the coverage probe array of the view model factory once.
public final class BluetoothSetupInstructionsViewModelFactoryProbes {
  private static volatile boolean INITIALIZED;

  private static Object CONST;

  public static Object get() {
    // Until INITIALIZED is set, callers take the class lock. The second check keeps $jacocoInit
    // from running again once CONST is stored.
    if (!INITIALIZED) {
      synchronized (BluetoothSetupInstructionsViewModelFactoryProbes.class) {
        if (!INITIALIZED) {
          CONST = BluetoothSetupInstructionsViewModel_Factory.$jacocoInit(null, "$jacocoData",
              Object.class);
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
