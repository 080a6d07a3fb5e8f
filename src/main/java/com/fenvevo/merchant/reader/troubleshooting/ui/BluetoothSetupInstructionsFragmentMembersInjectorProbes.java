/*
 * Supplies the single probe array that the Bluetooth setup fragment's members injector marks. It
 * is fetched from that injector's $jacocoInit the first time get runs and reused after that.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

// Lazily resolves the coverage probe array of the members injector once.
public final class BluetoothSetupInstructionsFragmentMembersInjectorProbes {
  private static volatile boolean INITIALIZED;

  private static Object CONST;

  public static Object get() {
    if (!INITIALIZED) {
      synchronized (BluetoothSetupInstructionsFragmentMembersInjectorProbes.class) {
        if (!INITIALIZED) {
          CONST = BluetoothSetupInstructionsFragment_MembersInjector.$jacocoInit(null, "$jacocoData",
              Object.class);
          // Set after CONST is stored, so a thread that reads this volatile as true also sees the
          // array.
          INITIALIZED = true;
        }
      }
    }
    return CONST;
  }
}
