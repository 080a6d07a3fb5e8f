/*
 * Supplies AndroidLocationManager instances for Dagger. The factory holds providers for the
 * platform location manager and the config. get() pulls one value from each provider and passes
 * both to newInstance, which calls the constructor, so each get() call builds a new manager.
 * create is a static shorthand for the constructor. Each method marks a coverage probe from the
 * shared array fetched on entry.
 */
package com.fenvevo.base.common.location;

import com.fenvevo.base.common.config.ConfigProvider;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class AndroidLocationManager_Factory implements Factory<AndroidLocationManager> {
    private final Provider<android.location.LocationManager> locationManagerProvider;

    private final Provider<ConfigProvider> configProvider;

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // Returns this factory's probe array, sized for 5 probes; the arguments are ignored.
        return Offline.getProbes(-5561567758550392815L, "com/fenvevo/base/common/location/AndroidLocationManager_Factory", 5);
    }

    public AndroidLocationManager_Factory(Provider<android.location.LocationManager> locationManagerProvider, Provider<ConfigProvider> configProvider) {
        boolean[] probes = AndroidLocationManager_FactoryProbes.get();
        this.locationManagerProvider = locationManagerProvider;
        this.configProvider = configProvider;
        probes[0] = true;
    }

    public static AndroidLocationManager_Factory create(Provider<android.location.LocationManager> locationManagerProvider,
            Provider<ConfigProvider> configProvider) {
        boolean[] probes = AndroidLocationManager_FactoryProbes.get();
        AndroidLocationManager_Factory factory = new AndroidLocationManager_Factory(locationManagerProvider, configProvider);
        probes[1] = true;
        return factory;
    }

    /**
     * Static path that skips the providers, for callers that already hold both dependencies.
     */
    public static AndroidLocationManager newInstance(android.location.LocationManager locationManager, ConfigProvider configProvider) {
        boolean[] probes = AndroidLocationManager_FactoryProbes.get();
        AndroidLocationManager manager = new AndroidLocationManager(locationManager, configProvider);
        probes[2] = true;
        return manager;
    }

    @Override
    public AndroidLocationManager get() {
        boolean[] probes = AndroidLocationManager_FactoryProbes.get();
        // Both providers are read on every call, so each manager gets whatever they supply at that
        // moment.
        AndroidLocationManager manager = newInstance(this.locationManagerProvider.get(), this.configProvider.get());
        probes[3] = true;
        return manager;
    }
}
