/*
 * Initializes the reader SDK from an Android Context in a fixed order: it builds a
 * BuildConfiguration, creates the SDK's Dagger graph through DaggerHandler, then passes the
 * context and configuration to ReaderModuleCoreState.initSDK. Probe slots 2 to 5 are set between
 * steps.
 */
package com.fenvevo.merchant.reader.api;

import android.content.Context;

import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class SumUpState {
    public SumUpState() {
        boolean[] $jacocoInit = (boolean[]) SumUpStateProbes.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public static void init(Context context) {
        boolean[] $jacocoInit = (boolean[]) SumUpStateProbes.get();
        $jacocoInit[2] = true;
        BuildConfiguration buildConfiguration = new BuildConfiguration("com.fenvevo.merchant.reader", false, false, "production", true, false);
        $jacocoInit[3] = true;
        // The graph is created before initSDK is called, so it already exists when initSDK runs.
        DaggerHandler.INSTANCE.createDaggerForSDK(context);
        $jacocoInit[4] = true;
        ReaderModuleCoreState.initSDK(context, null, buildConfiguration);
        // Since each step is followed by its own slot, the highest slot set shows the last step
        // that completed; slot 5 means initSDK returned.
        $jacocoInit[5] = true;
    }

    // Coverage probe array for this class.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(6553055186857307243L, "com/fenvevo/merchant/reader/api/SumUpState", 6);
    }
}
