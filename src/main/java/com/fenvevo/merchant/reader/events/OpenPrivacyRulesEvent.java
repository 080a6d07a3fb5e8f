/*
 * Pairs a Uri with an Activity, both stored by the constructor as given, including null, and
 * returned by their getters without change; no method here reassigns either field. Probes 0 and 1
 * cover construction, probe 2 getUri and probe 3 getActivity, filling four slots.
 */
package com.fenvevo.merchant.reader.events;

import android.app.Activity;
import android.net.Uri;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Event to open the privacy rules Uri from the given Activity
 */
public class OpenPrivacyRulesEvent {

    private Uri mUri;
    private Activity mActivity;

    public OpenPrivacyRulesEvent(Uri uri, Activity activity) {
        boolean[] probes = (boolean[]) OpenPrivacyRulesEventProbes.get();
        probes[0] = true;
        this.mUri = uri;
        this.mActivity = activity;
        probes[1] = true;
    }

    public Activity getActivity() {
        boolean[] probes = (boolean[]) OpenPrivacyRulesEventProbes.get();
        Activity activity = this.mActivity;
        probes[3] = true;
        return activity;
    }

    public Uri getUri() {
        boolean[] probes = (boolean[]) OpenPrivacyRulesEventProbes.get();
        Uri uri = this.mUri;
        probes[2] = true;
        return uri;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // Requests four probe slots, one more than the highest index 3 used by getActivity.
        return Offline.getProbes(-5697832760802036574L, "com/fenvevo/merchant/reader/events/OpenPrivacyRulesEvent", 4);
    }
}
