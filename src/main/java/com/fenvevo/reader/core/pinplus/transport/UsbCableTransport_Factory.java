/*
 * Builds UsbCableTransport objects for Dagger from a context provider and a transport listener
 * provider. The static create method stores them, and each get call reads both and builds a new
 * transport through newInstance. Probes in an array cached by UsbCableTransport_FactoryProbes
 * record the steps taken.
 */
package com.fenvevo.reader.core.pinplus.transport;

import android.content.Context;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class UsbCableTransport_Factory implements Factory<UsbCableTransport> {
    private final Provider<Context> contextProvider;
    private final Provider<TransportListener> transportListenerProvider;

    public UsbCableTransport_Factory(Provider<Context> contextProvider, Provider<TransportListener> transportListenerProvider) {
        boolean[] probes = (boolean[]) UsbCableTransport_FactoryProbes.get();
        probes[0] = true;
        this.contextProvider = contextProvider;
        this.transportListenerProvider = transportListenerProvider;
        probes[1] = true;
    }

    /**
     * The context is read before the listener, following argument order. Probe 5 is set only after
     * the transport is built.
     */
    @Override // javax.inject.Provider
    public UsbCableTransport get() {
        boolean[] probes = (boolean[]) UsbCableTransport_FactoryProbes.get();
        probes[4] = true;
        UsbCableTransport instance = newInstance(this.contextProvider.get(), this.transportListenerProvider.get());
        probes[5] = true;
        return instance;
    }

    public static UsbCableTransport_Factory create(Provider<Context> contextProvider, Provider<TransportListener> transportListenerProvider) {
        boolean[] probes = (boolean[]) UsbCableTransport_FactoryProbes.get();
        UsbCableTransport_Factory usbCableTransport_Factory = new UsbCableTransport_Factory(contextProvider, transportListenerProvider);
        probes[2] = true;
        return usbCableTransport_Factory;
    }

    /**
     * Builds the transport directly from the two values; probe 3 marks this path.
     */
    public static UsbCableTransport newInstance(Context context, TransportListener transportListener) {
        boolean[] probes = (boolean[]) UsbCableTransport_FactoryProbes.get();
        UsbCableTransport usbCableTransport = new UsbCableTransport(context, transportListener);
        probes[3] = true;
        return usbCableTransport;
    }

    /**
     * Fetches this class's probe array from Offline.getProbes by its fixed id and class name,
     * sized for 8 probes.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(7984315146266673649L,
                "com/fenvevo/reader/core/pinplus/transport/UsbCableTransport_Factory", 8);
    }
}
