/*
 * Lazily fetches and caches the flag array for the reset-instructions binding. A volatile flag is
 * checked first, and a locked re-check makes initialisation run once.
 */
package com.fenvevo.merchant.reader.databinding;

public final class SumupFragmentBluetoothResetInstructionsBindingProbes
{
  private static volatile boolean INITIALIZED;

  private static Object probes;

  public static Object get()
  {
    if (!INITIALIZED) {
      synchronized (SumupFragmentBluetoothResetInstructionsBindingProbes.class) {
        boolean initialized = INITIALIZED;
        if (!initialized) {
          probes = SumupFragmentBluetoothResetInstructionsBinding.$jacocoInit(null, "$jacocoData", (Class)Object.class);
          INITIALIZED = true;
        }
      }
    }
    return probes;
  }
}
