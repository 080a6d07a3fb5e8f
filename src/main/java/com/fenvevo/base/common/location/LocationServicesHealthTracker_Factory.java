/*
 * Builds LocationServicesHealthTracker instances for Dagger. get delegates to andCreate, which
 * pulls an Analytics from the provider and passes it to newInstance, the only place here that
 * calls the tracker constructor. Each step marks one of five coverage probes.
 */
package com.fenvevo.base.common.location;

import com.fenvevo.analyticskit.Analytics;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class LocationServicesHealthTracker_Factory implements Factory<LocationServicesHealthTracker> {
    private final Provider<Analytics> analyticsProvider;

    public LocationServicesHealthTracker_Factory(Provider<Analytics> analytics) {
        boolean[] probes = LocationServicesHealthTrackerFactoryProbes.get();
        this.analyticsProvider = analytics;
        probes[0] = true;
    }

    /**
     * Returns a new factory on every call; nothing is cached.
     */
    public static LocationServicesHealthTracker_Factory create(Provider<Analytics> analytics) {
        boolean[] probes = LocationServicesHealthTrackerFactoryProbes.get();
        LocationServicesHealthTracker_Factory locationServicesHealthTrackerFactory = new LocationServicesHealthTracker_Factory(analytics);
        probes[1] = true;
        return locationServicesHealthTrackerFactory;
    }

    public static LocationServicesHealthTracker newInstance(Analytics analytics) {
        boolean[] probes = LocationServicesHealthTrackerFactoryProbes.get();
        LocationServicesHealthTracker locationServicesHealthTracker = new LocationServicesHealthTracker(analytics);
        probes[2] = true;
        return locationServicesHealthTracker;
    }

    public LocationServicesHealthTracker andCreate() {
        boolean[] probes = LocationServicesHealthTrackerFactoryProbes.get();
        // The provider is queried on every call, so each tracker gets whatever Analytics the
        // provider returns at that moment.
        LocationServicesHealthTracker locationServicesHealthTrackerNewInstance = newInstance(this.analyticsProvider.get());
        probes[3] = true;
        return locationServicesHealthTrackerNewInstance;
    }

    @Override
    public LocationServicesHealthTracker get() {
        boolean[] probes = LocationServicesHealthTrackerFactoryProbes.get();
        // This factory keeps no instance, so each get call constructs a new tracker.
        LocationServicesHealthTracker locationServicesHealthTrackerAndCreate = andCreate();
        probes[4] = true;
        return locationServicesHealthTrackerAndCreate;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // The lookup, name and class arguments are unused. The call only returns a five-entry
        // probe array, which matches indices 0 to 4 used above.
        return Offline.getProbes(-3882739916425024471L,
                "com/fenvevo/base/common/location/LocationServicesHealthTracker_Factory", 5);
    }

}
