/*
 * Supplies an Android UsbManager by taking a Context from its provider and passing it to the
 * companion provideUsbManager of HiltReaderDependenciesSingletonModule. get runs through
 * getUsbManager to the static provideUsbManager. The Context is looked up on each call, not at
 * construction. Coverage probes use a class-wide array of eight slots.
 */
package com.fenvevo.merchant.reader.di.hilt;

import android.content.Context;
import android.hardware.usb.UsbManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory implements Factory<UsbManager> {
  private final Provider<Context> contextProvider;

  public HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory(
      Provider<Context> contextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    $jacocoInit[0] = true;
    this.contextProvider = contextProvider;
    $jacocoInit[1] = true;
  }

  @Override
  public UsbManager get() {
    boolean[] $jacocoInit = $jacocoInit();
    $jacocoInit[6] = true;
    UsbManager tmp = getUsbManager();
    $jacocoInit[7] = true;
    return tmp;
  }

  public static HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory create(
      Provider<Context> contextProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory companion_provideUsbManagerFactory = new HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory(contextProvider);
    $jacocoInit[2] = true;
    return companion_provideUsbManagerFactory;
  }

  /**
   * Static, so callers that already hold a Context can get the manager without a factory. A null
   * from the module raises NullPointerException.
   */
  public static UsbManager provideUsbManager(Context context) {
    boolean[] $jacocoInit = $jacocoInit();
    UsbManager usbManager = Preconditions.checkNotNullFromProvides(HiltReaderDependenciesSingletonModule.Companion.provideUsbManager(context));
    $jacocoInit[3] = true;
    return usbManager;
  }

  public UsbManager getUsbManager() {
    boolean[] $jacocoInit = $jacocoInit();
    $jacocoInit[4] = true;
    // contextProvider.get() is called on every invocation, so the module receives whatever Context
    // the provider returns at that moment.
    UsbManager usbManager = provideUsbManager(contextProvider.get());
    $jacocoInit[5] = true;
    return usbManager;
  }

  private static boolean[] $jacocoInit() {
    return (boolean[]) HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactoryProbes.get();
  }

  /**
   * The arguments are unused. The count of 8 covers probe indices 0 through 7.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(1823940552153561348L,
        "com/fenvevo/merchant/reader/di/hilt/HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory",
        8);
  }
}
