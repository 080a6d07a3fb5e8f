package com.fenvevo.merchant.reader.helpers;

import android.content.Context;
import android.hardware.usb.UsbManager;

import com.fenvevo.base.common.featureflag.FeatureUtils;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SoloUsbIdentifier_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<UsbManager> managerProvider;

  private final Provider<FeatureUtils> featureUtilsProvider;

  public SoloUsbIdentifier_Factory(Provider<Context> contextProvider,
      Provider<UsbManager> managerProvider, Provider<FeatureUtils> featureUtilsProvider) {
    // Slot 0 marks entry to the constructor and slot 1 its end. Slots 0 through 7 are split among
    // the methods, so the array must have at least eight entries.
    boolean[] $jacocoInit = (boolean[]) SoloUsbIdentifierProbes.get();
    $jacocoInit[0] = true;
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.featureUtilsProvider = featureUtilsProvider;
    $jacocoInit[1] = true;
  }

  public static SoloUsbIdentifier_Factory create(Provider<Context> contextProvider,
      Provider<UsbManager> managerProvider, Provider<FeatureUtils> featureUtilsProvider) {
    boolean[] $jacocoInit = (boolean[]) SoloUsbIdentifierProbes.get();
    SoloUsbIdentifier_Factory soloUsbIdentifier_Factory = new SoloUsbIdentifier_Factory(contextProvider, managerProvider, featureUtilsProvider
        );
    $jacocoInit[2] = true;
    return soloUsbIdentifier_Factory;
  }

  public static SoloUsbIdentifier newInstance(Context context, UsbManager manager,
      FeatureUtils featureUtils) {
    boolean[] $jacocoInit = (boolean[]) SoloUsbIdentifierProbes.get();
    SoloUsbIdentifier soloUsbIdentifier = new SoloUsbIdentifier(context, manager, featureUtils);
    $jacocoInit[3] = true;
    return soloUsbIdentifier;
  }

  @Override
  public Object get() {
    boolean[] $jacocoInit = (boolean[]) SoloUsbIdentifierProbes.get();
    // Slot 6 is set before createInstance and slot 7 after it, so if building the object throws,
    // only slot 6 records the call.
    $jacocoInit[6] = true;
    SoloUsbIdentifier instance = createInstance();
    $jacocoInit[7] = true;
    return instance;
  }

  public SoloUsbIdentifier createInstance() {
    boolean[] $jacocoInit = (boolean[]) SoloUsbIdentifierProbes.get();
    $jacocoInit[4] = true;
    // All three providers are invoked again on each call. Whether instances share dependencies
    // therefore depends on what those providers return.
    SoloUsbIdentifier soloUsbIdentifier = newInstance(contextProvider.get(), managerProvider.get(), featureUtilsProvider.get());
    $jacocoInit[5] = true;
    return soloUsbIdentifier;
  }

  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // Asks the JaCoCo runtime for this class's eight-slot probe array. The lookup, name and type
    // arguments are not read, and SoloUsbIdentifierProbes caches the result.
    return Offline.getProbes(1079442987068599402L, "com/fenvevo/merchant/reader/helpers/SoloUsbIdentifier_Factory", 8);
  }
}
