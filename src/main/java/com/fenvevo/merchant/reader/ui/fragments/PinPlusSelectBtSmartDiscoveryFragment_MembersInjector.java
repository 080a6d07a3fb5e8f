/*
 * Sets two fields on PinPlusSelectBtSmartDiscoveryFragment: the event bus wrapper and a
 * CardReaderSetupController. The wrapper goes through the static setter owned by
 * PinPlusBluetoothDiscoveryFragment_MembersInjector, which compiles only because this fragment can
 * be assigned to PinPlusBluetoothDiscoveryFragment. The controller goes through this class's own
 * injectMSetupController. Each injectMembers call pulls one fresh value from each provider, event
 * bus first, and the untyped overload casts and forwards to the typed one.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;

import dagger.MembersInjector;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class PinPlusSelectBtSmartDiscoveryFragment_MembersInjector implements MembersInjector {
    private final Provider<EventBusWrapper> mEventBusWrapperProvider;
    /**
     * Like the event bus provider, this is consulted on every injection, not cached.
     */
    private final Provider<CardReaderSetupController> mSetupControllerProvider;

    public PinPlusSelectBtSmartDiscoveryFragment_MembersInjector(Provider<EventBusWrapper> mEventBusWrapperProvider, Provider<CardReaderSetupController> mSetupControllerProvider) {
        boolean[] probes = (boolean[]) PinPlusSelectBtSmartDiscoveryFragment_MembersInjectorProbes.get();
        probes[0] = true;
        this.mEventBusWrapperProvider = mEventBusWrapperProvider;
        this.mSetupControllerProvider = mSetupControllerProvider;
        probes[1] = true;
    }

    public static MembersInjector<PinPlusSelectBtSmartDiscoveryFragment> create(Provider<EventBusWrapper> mEventBusWrapperProvider, Provider<CardReaderSetupController> mSetupControllerProvider) {
        boolean[] probes = (boolean[]) PinPlusSelectBtSmartDiscoveryFragment_MembersInjectorProbes.get();
        PinPlusSelectBtSmartDiscoveryFragment_MembersInjector pinPlusSelectBtSmartDiscoveryFragment_MembersInjector = new PinPlusSelectBtSmartDiscoveryFragment_MembersInjector(mEventBusWrapperProvider, mSetupControllerProvider);
        probes[2] = true;
        return pinPlusSelectBtSmartDiscoveryFragment_MembersInjector;
    }

    public void injectMembers(PinPlusSelectBtSmartDiscoveryFragment pinPlusSelectBtSmartDiscoveryFragment) {
        boolean[] probes = (boolean[]) PinPlusSelectBtSmartDiscoveryFragment_MembersInjectorProbes.get();
        probes[4] = true;
        // The event bus is assigned before the controller provider runs. If that provider throws,
        // the fragment keeps the new wrapper but no controller.
        PinPlusBluetoothDiscoveryFragment_MembersInjector.injectMEventBusWrapper(pinPlusSelectBtSmartDiscoveryFragment, this.mEventBusWrapperProvider.get());
        probes[5] = true;
        injectMSetupController(pinPlusSelectBtSmartDiscoveryFragment, this.mSetupControllerProvider.get());
        probes[6] = true;
    }

    public static void injectMSetupController(PinPlusSelectBtSmartDiscoveryFragment pinPlusSelectBtSmartDiscoveryFragment, CardReaderSetupController cardReaderSetupController) {
        boolean[] probes = (boolean[]) PinPlusSelectBtSmartDiscoveryFragment_MembersInjectorProbes.get();
        // Direct field write; a null controller is stored as is, and a null fragment throws
        // NullPointerException.
        pinPlusSelectBtSmartDiscoveryFragment.mSetupController = cardReaderSetupController;
        probes[3] = true;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(Object instance) {
        boolean[] probes = (boolean[]) PinPlusSelectBtSmartDiscoveryFragment_MembersInjectorProbes.get();
        probes[7] = true;
        // A fragment of the wrong type fails here with ClassCastException, before either provider
        // is called.
        injectMembers((PinPlusSelectBtSmartDiscoveryFragment) instance);
        probes[8] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // Array length 9 matches indices 0 to 8 used above.
        return Offline.getProbes(-423300497575016185L, "com/fenvevo/merchant/reader/ui/fragments/PinPlusSelectBtSmartDiscoveryFragment_MembersInjector", 9);
    }
}
