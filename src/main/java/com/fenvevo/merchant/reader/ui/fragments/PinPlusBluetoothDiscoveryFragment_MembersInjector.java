/*
 * Sets PinPlusBluetoothDiscoveryFragment's mEventBusWrapper field through Dagger's MembersInjector
 * contract. create wraps a Provider in a new injector. Each injectMembers call asks that provider
 * for a value and hands it to the static injectMEventBusWrapper. The subclass-aware injector in
 * this package also calls that static setter directly. The untyped injectMembers(Object) override
 * casts and forwards to the typed overload.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.eventbus.EventBusWrapper;

import dagger.MembersInjector;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class PinPlusBluetoothDiscoveryFragment_MembersInjector implements MembersInjector {
    /**
     * Queried on every injection rather than once, so the provider alone decides whether fragments
     * share one wrapper.
     */
    private final Provider<EventBusWrapper> mEventBusWrapperProvider;

    public PinPlusBluetoothDiscoveryFragment_MembersInjector(Provider<EventBusWrapper> mEventBusWrapperProvider) {
        boolean[] probes = (boolean[]) PinPlusBluetoothDiscoveryFragment_MembersInjectorProbes.get();
        probes[0] = true;
        this.mEventBusWrapperProvider = mEventBusWrapperProvider;
        probes[1] = true;
    }

    public static MembersInjector<PinPlusBluetoothDiscoveryFragment> create(Provider<EventBusWrapper> mEventBusWrapperProvider) {
        boolean[] probes = (boolean[]) PinPlusBluetoothDiscoveryFragment_MembersInjectorProbes.get();
        PinPlusBluetoothDiscoveryFragment_MembersInjector pinPlusBluetoothDiscoveryFragment_MembersInjector = new PinPlusBluetoothDiscoveryFragment_MembersInjector(mEventBusWrapperProvider);
        probes[2] = true;
        return pinPlusBluetoothDiscoveryFragment_MembersInjector;
    }

    public void injectMembers(PinPlusBluetoothDiscoveryFragment pinPlusBluetoothDiscoveryFragment) {
        boolean[] probes = (boolean[]) PinPlusBluetoothDiscoveryFragment_MembersInjectorProbes.get();
        probes[4] = true;
        injectMEventBusWrapper(pinPlusBluetoothDiscoveryFragment, this.mEventBusWrapperProvider.get());
        probes[5] = true;
    }

    public static void injectMEventBusWrapper(PinPlusBluetoothDiscoveryFragment pinPlusBluetoothDiscoveryFragment, EventBusWrapper eventBusWrapper) {
        boolean[] probes = (boolean[]) PinPlusBluetoothDiscoveryFragment_MembersInjectorProbes.get();
        // Writes the field directly, which works only because the field is visible from this
        // package; a null fragment throws NullPointerException here.
        pinPlusBluetoothDiscoveryFragment.mEventBusWrapper = eventBusWrapper;
        probes[3] = true;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(Object instance) {
        boolean[] probes = (boolean[]) PinPlusBluetoothDiscoveryFragment_MembersInjectorProbes.get();
        probes[6] = true;
        // An argument of any other type fails with ClassCastException before the provider is
        // queried or a field is touched.
        injectMembers((PinPlusBluetoothDiscoveryFragment) instance);
        probes[7] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // Array length 8 covers indices 0 to 7, which are used across the constructor, create,
        // both injectMembers overloads and the setter.
        return Offline.getProbes(-2235567406430402152L, "com/fenvevo/merchant/reader/ui/fragments/PinPlusBluetoothDiscoveryFragment_MembersInjector", 8);
    }
}
