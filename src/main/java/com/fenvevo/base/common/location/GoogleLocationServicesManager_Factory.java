/*
 * Dagger-style factory for GoogleLocationServicesManager, holding one provider per constructor
 * argument. create wraps the four providers, get resolves each provider on every call and builds a
 * new manager, and newInstance calls the injected constructor directly with the same argument
 * order.
 */
package com.fenvevo.base.common.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GoogleLocationServicesManager_Factory implements Factory<GoogleLocationServicesManager> {
    // Each provider is read in get, in the same order as the constructor parameters.
    private final Provider<SettingsClient> settingsClientProvider;

    private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

    private final Provider<android.location.LocationManager> locationManagerProvider;

    private final Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;

    public GoogleLocationServicesManager_Factory(
            Provider<SettingsClient> settingsClientProvider,
            Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
            Provider<android.location.LocationManager> locationManagerProvider,
            Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider) {
        this.settingsClientProvider = settingsClientProvider;
        this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.locationServicesHealthTrackerProvider = locationServicesHealthTrackerProvider;
    }

    @Override
    public GoogleLocationServicesManager get() {
        // Every call resolves all four providers and returns a new manager; this factory keeps no
        // instance between calls.
        return newInstance(settingsClientProvider.get(), fusedLocationProviderClientProvider.get(), locationManagerProvider.get(), locationServicesHealthTrackerProvider.get());
    }

    // Only wraps the providers; nothing is resolved until get is called.
    public static GoogleLocationServicesManager_Factory create(
            Provider<SettingsClient> settingsClientProvider,
            Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
            Provider<android.location.LocationManager> locationManagerProvider,
            Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider) {
        return new GoogleLocationServicesManager_Factory(settingsClientProvider, fusedLocationProviderClientProvider, locationManagerProvider, locationServicesHealthTrackerProvider);
    }

    // Static path for callers that already hold the dependencies, bypassing the providers
    // entirely.
    public static GoogleLocationServicesManager newInstance(SettingsClient settingsClient,
                                                            FusedLocationProviderClient fusedLocationProviderClient, android.location.LocationManager locationManager,
                                                            LocationServicesHealthTracker locationServicesHealthTracker) {
        return new GoogleLocationServicesManager(settingsClient, fusedLocationProviderClient, locationManager, locationServicesHealthTracker);
    }
}
