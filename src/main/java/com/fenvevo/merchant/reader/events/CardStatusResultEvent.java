/*
 * Wraps a ReaderResponse through ReaderResponseEvent; the getReaderResponse and toString overrides
 * return the parent's result unchanged and only mark coverage around the call. Probes 0 and 1
 * cover the constructor, 2 and 3 toString, and 4 and 5 getReaderResponse, filling the six slots
 * requested from Offline.getProbes.
 */
package com.fenvevo.merchant.reader.events;

import com.fenvevo.reader.core.model.ReaderResponse;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Event wrapping the Card Status Result.
 */
public class CardStatusResultEvent extends ReaderResponseEvent {

    public CardStatusResultEvent(final ReaderResponse response) {
        super(response);
        final boolean[] probes = (boolean[]) CardStatusResultEventProbes.get();
        probes[0] = true;
        probes[1] = true;
    }

    @Override
    public ReaderResponse getReaderResponse() {
        final boolean[] probes = (boolean[]) CardStatusResultEventProbes.get();
        probes[4] = true;
        // Probe 5 is set only if the parent call returns normally, so an exception leaves probe 4
        // marked alone.
        final ReaderResponse result = super.getReaderResponse();
        probes[5] = true;
        return result;
    }

    @Override
    public String toString() {
        final boolean[] probes = (boolean[]) CardStatusResultEventProbes.get();
        probes[2] = true;
        final String result = super.toString();
        probes[3] = true;
        return result;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-6818092311335613533L, "com/fenvevo/merchant/reader/events/CardStatusResultEvent", 6);
    }
}
