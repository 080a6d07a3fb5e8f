/*
 * Supplies a LocationManager by taking an Android Context, a LocationServicesHealthTracker and a
 * ConfigProvider from their providers and passing them to the companion provideLocationManager of
 * HiltReaderDependenciesSingletonModule. Calls go from get to getLocationManager, which resolves
 * the three providers, and then to the static provideLocationManager, which rejects a null result.
 * Coverage probes are marked in a class-wide array indexed 0 to 7.
 */
package com.fenvevo.merchant.reader.di.hilt;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.location.LocationServicesHealthTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory implements Factory<LocationManager> {
  /**
   * Each provider is queried once per get call and never at construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;

  private final Provider<ConfigProvider> configProvider;

  public HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory(
      Provider<Context> contextProvider,
      Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider,
      Provider<ConfigProvider> configProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    $jacocoInit[0] = true;
    this.contextProvider = contextProvider;
    this.locationServicesHealthTrackerProvider = locationServicesHealthTrackerProvider;
    this.configProvider = configProvider;
    $jacocoInit[1] = true;
  }

  @Override
  public LocationManager get() {
    boolean[] $jacocoInit = $jacocoInit();
    $jacocoInit[6] = true;
    LocationManager tmp = getLocationManager();
    $jacocoInit[7] = true;
    return tmp;
  }

  /**
   * Only wraps the providers; none of them is resolved here.
   */
  public static HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory create(
      Provider<Context> contextProvider,
      Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider,
      Provider<ConfigProvider> configProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory companion_provideLocationManagerFactory = new HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory(contextProvider, locationServicesHealthTrackerProvider, configProvider);
    $jacocoInit[2] = true;
    return companion_provideLocationManagerFactory;
  }

  public static LocationManager provideLocationManager(Context context,
      LocationServicesHealthTracker locationServicesHealthTracker, ConfigProvider configProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    // A null return from the module method raises NullPointerException here, so it never reaches
    // the caller.
    LocationManager locationManager = Preconditions.checkNotNullFromProvides(HiltReaderDependenciesSingletonModule.Companion.provideLocationManager(context, locationServicesHealthTracker, configProvider));
    $jacocoInit[3] = true;
    return locationManager;
  }

  public LocationManager getLocationManager() {
    boolean[] $jacocoInit = $jacocoInit();
    $jacocoInit[4] = true;
    // The Context is fetched first, then the health tracker, then the config. A provider that
    // throws stops the call before the module method runs.
    LocationManager locationManager = provideLocationManager(contextProvider.get(), locationServicesHealthTrackerProvider.get(), configProvider.get());
    $jacocoInit[5] = true;
    return locationManager;
  }

  private static boolean[] $jacocoInit() {
    return (boolean[]) HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactoryProbes.get();
  }

  /**
   * The arguments are ignored. The count of 8 matches the probe indices 0 through 7 used above.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(6672348161466133101L,
        "com/fenvevo/merchant/reader/di/hilt/HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory",
        8);
  }
}
