/*
 * Counts how often location services are checked within a 30-second window and sends an analytics
 * event when the count gets too high. When no check message is pending,
 * reportCheckingLocationServices resets the shared counter and posts a delayed message tagged 42
 * that carries the counting callback. Calls made while that message is still pending only
 * increment the counter. When the message fires on the main looper, the callback compares the
 * counter with the threshold and, at or above it, logs an error and sends an app_monitoring event.
 * Each method also marks entries in JaCoCo coverage probe arrays.
 */
package com.fenvevo.base.common.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.android.logging.Log;

import java.lang.invoke.MethodHandles;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

@Singleton
public class LocationServicesHealthTracker {

    private static final String EVENT_APP_MONITORING = "app_monitoring";
    private static final String PARAM_LOCATION_SERVICES_MALFUNCTION = "location_services_malfunction";

    private static final int AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS = 30_000;
    private static final int AVAILABILITY_CHECK_MESSAGE = 42;
    private static final int AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD = 30;

    private final Handler mAvailabilityCheckingInvocationsHandler;
    /**
     * Posted once per window; when it runs, it reads the counter built up since the window opened.
     * Example: 30 calls after the opening one give a counter of 30, which reaches the threshold
     * and is reported, while 29 are not.
     */
    private final Runnable mAvailabilityCheckCounterCallback =
            new Runnable() {
                {
                    boolean[] probes = LocationServicesHealthTrackerCallbackProbes.get();
                    probes[0] = true;
                }

                @Override
                public void run() {
                    boolean[] probes = LocationServicesHealthTrackerCallbackProbes.get();
                    if (mAvailabilityInvocationsCounter < AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD) {
                        probes[1] = true;
                    } else {
                        Log.e("Availability check malfunction threshold reached (actual invocations: "
                                + mAvailabilityInvocationsCounter + "). Reporting failure");
                        trackLocationServicesMalfunction("Availability check malfunction threshold reached");
                        probes[2] = true;
                    }
                    probes[3] = true;
                }
            };

    private final Analytics mAnalyticsTracker;

    /**
     * Package-private and shared between the posting path and the callback. It is reset to 0 only
     * when a new window opens, so the opening call itself is not counted.
     */
    int mAvailabilityInvocationsCounter = 0;

    @Inject
    public LocationServicesHealthTracker(Analytics analyticsTracker) {
        boolean[] probes = LocationServicesHealthTrackerProbes.get();
        mAnalyticsTracker = analyticsTracker;

        // Bound to the main looper, so the counting callback is dispatched on the main thread.
        mAvailabilityCheckingInvocationsHandler = new Handler(Looper.getMainLooper());
        probes[0] = true;
    }

    final void trackLocationServicesMalfunction(String errorMessage) {
        boolean[] probes = LocationServicesHealthTrackerProbes.get();
        Bundle options = new Bundle();
        options.putString(PARAM_LOCATION_SERVICES_MALFUNCTION, errorMessage);
        mAnalyticsTracker.trackEvent(EVENT_APP_MONITORING, options);
        probes[1] = true;
    }

    public void reportCheckingLocationServices() {
        boolean[] probes = LocationServicesHealthTrackerProbes.get();
        // hasMessages stays true only until the delayed message is dispatched, so the first call
        // after that opens a fresh window.
        if (mAvailabilityCheckingInvocationsHandler
                .hasMessages(AVAILABILITY_CHECK_MESSAGE)) {
            mAvailabilityInvocationsCounter++;
            probes[2] = true;
        } else {
            mAvailabilityInvocationsCounter = 0;
            Message checkAvailabilityMessage =
                    Message.obtain(mAvailabilityCheckingInvocationsHandler, mAvailabilityCheckCounterCallback);
            checkAvailabilityMessage.what = AVAILABILITY_CHECK_MESSAGE;
            mAvailabilityCheckingInvocationsHandler.sendMessageDelayed(
                    checkAvailabilityMessage, AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS);
            probes[3] = true;
        }
        probes[4] = true;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(5483895509813697156L, "com/fenvevo/base/common/location/LocationServicesHealthTracker",
                5);
    }

}
