/*
 * Supplies ToggleBluetoothUseCase objects through Dagger's Factory contract, wrapping a single
 * BluetoothHelper provider. The get() method calls createInstance, which calls newInstance with a
 * BluetoothHelper just taken from the provider, so each request constructs a new use case. Every
 * method also marks its own slot, 0 to 7, in the probe array that this class shares.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.helpers.BluetoothHelper;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class ToggleBluetoothUseCase_Factory implements Factory<ToggleBluetoothUseCase> {
  /**
   * Resolved again on every createInstance call rather than being captured once.
   */
  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  public ToggleBluetoothUseCase_Factory(Provider<BluetoothHelper> bluetoothHelperProvider) {
    boolean[] probes = (boolean[]) ToggleBluetoothUseCase_Factory_Probes.get();
    probes[0] = true;
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    probes[1] = true;
  }

  public static ToggleBluetoothUseCase_Factory create(
      Provider<BluetoothHelper> bluetoothHelperProvider) {
    boolean[] probes = (boolean[]) ToggleBluetoothUseCase_Factory_Probes.get();
    // Probe 2 follows the constructor's probes 0 and 1, so a completed create call marks three
    // slots.
    ToggleBluetoothUseCase_Factory factory = new ToggleBluetoothUseCase_Factory(bluetoothHelperProvider);
    probes[2] = true;
    return factory;
  }

  public static ToggleBluetoothUseCase newInstance(BluetoothHelper bluetoothHelper) {
    boolean[] probes = (boolean[]) ToggleBluetoothUseCase_Factory_Probes.get();
    // Builds the use case directly from a BluetoothHelper, for callers that do not go through
    // providers.
    ToggleBluetoothUseCase toggleBluetoothUseCase = new ToggleBluetoothUseCase(bluetoothHelper);
    probes[3] = true;
    return toggleBluetoothUseCase;
  }

  @Override // javax.inject.Provider
  public ToggleBluetoothUseCase get() {
    boolean[] probes = (boolean[]) ToggleBluetoothUseCase_Factory_Probes.get();
    probes[6] = true;
    // Slot 6 is marked before the call and slot 7 after it, so a failure in createInstance leaves
    // only slot 6 set.
    ToggleBluetoothUseCase createInstance = createInstance();
    probes[7] = true;
    return createInstance;
  }

  public ToggleBluetoothUseCase createInstance() {
    boolean[] probes = (boolean[]) ToggleBluetoothUseCase_Factory_Probes.get();
    probes[4] = true;
    ToggleBluetoothUseCase newInstance = newInstance(this.bluetoothHelperProvider.get());
    probes[5] = true;
    return newInstance;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // The JaCoCo runtime supplies an array of 8 flags, one for each probe index used above.
    return Offline.getProbes(-7757734808910284744L, "com/fenvevo/merchant/reader/usecase/ToggleBluetoothUseCase_Factory", 8);
  }
}
