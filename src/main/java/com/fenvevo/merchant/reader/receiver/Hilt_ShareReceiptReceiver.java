package com.fenvevo.merchant.reader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.di.dagger.ReaderEntryPoint;
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub;

import java.lang.invoke.MethodHandles;

import dagger.hilt.android.EntryPointAccessors;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Stands in for the class Hilt generates for ShareReceiptReceiver: injects it on the first
 * broadcast, from the app's Hilt graph, or with the SDK graph's (stub) analytics.
 */
public abstract class Hilt_ShareReceiptReceiver extends BroadcastReceiver {
    private boolean injected;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            injected = true;
            ShareReceiptReceiver_MembersInjector.injectAnalytics((ShareReceiptReceiver) this, ReaderModuleCoreState.Instance().isSDK()
                    ? new AnalyticsTrackerStub()
                    : EntryPointAccessors.fromApplication(context, ReaderEntryPoint.class).analytics());
        }
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(4483016006290349570L, "com/fenvevo/merchant/reader/receiver/Hilt_ShareReceiptReceiver", 1);
    }
}
