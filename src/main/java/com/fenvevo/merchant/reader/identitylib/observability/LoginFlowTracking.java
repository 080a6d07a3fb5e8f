/*
 * Sends login, sign-up, complete-profile and pre-auth events to the Analytics tracker that the
 * caller passes to each static method. The login, sign-up and complete-profile methods attach a
 * Bundle from generateTrackingParams, whose "method" entry is "sso" when isAuthEnabled is true and
 * "in_app" when it is false. The four pre-auth methods send null params instead. No state is kept
 * between calls, except the coverage probe array that every method fetches from
 * LoginFlowTrackingProbes and marks at its own fixed indexes.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import android.os.Bundle;

import com.fenvevo.analyticskit.Analytics;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class LoginFlowTracking {
    public final static String EVENT_LOGIN_CLICKED = "welcome_screen_login_clicked"; // Login button clicked from the App.
    public final static String EVENT_LOGIN_SUCCESS = "login"; // User has logged in successfully.
    public final static String EVENT_SIGNUP_CLICKED = "welcome_screen_sign_up_clicked"; // Sign up button clicked from the App.
    public final static String EVENT_SIGNUP_SUCCESS = "sign_up"; // User has signed up successfully.
    public final static String EVENT_COMPLETE_PROFILE_AFTER_SIGNUP = "completeprof_present_after_signup"; // Complete profile presented after sign up.
    public final static String EVENT_COMPLETE_PROFILE_AFTER_LOGIN = "completeprof_present_after_login"; // Complete profile presented after login.
    /**
     * These four pre-auth names are private, so they are sent only by the four methods below that
     * pass null params. The six public names above are the ones that carry the method entry.
     */
    private static final String EVENT_PRE_AUTH_STARTED = "preauth_start"; // Pre Auth started.
    private static final String EVENT_PRE_AUTH_SCREEN_PRESENTED = "preauth_screen_present"; // Pre Auth screen presented.
    private static final String EVENT_PRE_AUTH_SCREEN_CANCELED = "preauth_canceled"; // Pre Auth canceled.
    private static final String EVENT_PRE_AUTH_MAIN_SCREEN_PRESENTATION = "main_screen_present_after_preauth"; // Main screen presented after Pre Auth.

    /**
     * This is the single Bundle key used for every event that has params, and its value is always
     * one of the two constants below.
     */
    private final static String METHOD = "method";
    private final static String METHOD_SSO = "sso"; // User logged/signed up through sso method
    private final static String METHOD_IN_APP = "in_app"; // User logged/signed up through our in app method

    /**
     * For example, trackLoginClicked(tracker, true) sends "welcome_screen_login_clicked" with
     * {method=sso}, and passing false sends {method=in_app}. A null tracker throws a
     * NullPointerException when trackEvent is called.
     */
    public static void trackLoginClicked(Analytics analyticsTracker, boolean isAuthEnabled) {
        boolean[] $jacocoInit = LoginFlowTrackingProbes.get();
        // Index 2 marks entry and index 3 marks that trackEvent returned, so an exception inside
        // trackEvent leaves index 3 unset.
        $jacocoInit[2] = true;
        analyticsTracker.trackEvent(EVENT_LOGIN_CLICKED, generateTrackingParams(isAuthEnabled));
        $jacocoInit[3] = true;
    }

    public static void trackLoginSuccess(Analytics analyticsTracker, boolean isAuthEnabled) {
        boolean[] $jacocoInit = LoginFlowTrackingProbes.get();
        $jacocoInit[4] = true;
        analyticsTracker.trackEvent(EVENT_LOGIN_SUCCESS, generateTrackingParams(isAuthEnabled));
        $jacocoInit[5] = true;
    }

    public static void trackSignupClicked(Analytics analyticsTracker, boolean isAuthEnabled) {
        boolean[] $jacocoInit = LoginFlowTrackingProbes.get();
        $jacocoInit[6] = true;
        analyticsTracker.trackEvent(EVENT_SIGNUP_CLICKED, generateTrackingParams(isAuthEnabled));
        $jacocoInit[7] = true;
    }

    public static void trackSignupSuccess(Analytics analyticsTracker, boolean isAuthEnabled) {
        boolean[] $jacocoInit = LoginFlowTrackingProbes.get();
        $jacocoInit[8] = true;
        analyticsTracker.trackEvent(EVENT_SIGNUP_SUCCESS, generateTrackingParams(isAuthEnabled));
        $jacocoInit[9] = true;
    }

    /**
     * The two flags are independent, which gives four outcomes. For example, isSignUp=false with
     * isAuthEnabled=true sends "completeprof_present_after_login" with {method=sso}.
     */
    public static void trackCompleteProfile(Analytics analyticsTracker, boolean isAuthEnabled, boolean isSignUp) {
        boolean[] $jacocoInit = LoginFlowTrackingProbes.get();
        String trackEvent;
        if (isSignUp) {
            // The sign-up branch sets indexes 10 and 11 and the login branch sets index 12, so the
            // array records which branch ran.
            $jacocoInit[10] = true;
            $jacocoInit[11] = true;
            trackEvent = EVENT_COMPLETE_PROFILE_AFTER_SIGNUP;
        } else {
            $jacocoInit[12] = true;
            trackEvent = EVENT_COMPLETE_PROFILE_AFTER_LOGIN;
        }
        analyticsTracker.trackEvent(trackEvent, generateTrackingParams(isAuthEnabled));
        $jacocoInit[13] = true;
    }

    public static void trackAuthMigrationStarted(Analytics analyticsTracker) {
        boolean[] $jacocoInit = LoginFlowTrackingProbes.get();
        $jacocoInit[14] = true;
        // Passing null instead of a Bundle means these pre-auth events carry no method entry,
        // whatever isAuthEnabled would have been.
        analyticsTracker.trackEvent(EVENT_PRE_AUTH_STARTED, null);
        $jacocoInit[15] = true;
    }

    public static void trackAuthMigrationScreenPresented(Analytics analyticsTracker) {
        boolean[] $jacocoInit = LoginFlowTrackingProbes.get();
        $jacocoInit[16] = true;
        analyticsTracker.trackEvent(EVENT_PRE_AUTH_SCREEN_PRESENTED, null);
        $jacocoInit[17] = true;
    }

    public static void trackAuthMigrationCanceled(Analytics analyticsTracker) {
        boolean[] $jacocoInit = LoginFlowTrackingProbes.get();
        $jacocoInit[18] = true;
        analyticsTracker.trackEvent(EVENT_PRE_AUTH_SCREEN_CANCELED, null);
        $jacocoInit[19] = true;
    }

    public static void trackMainScreenPresentationAfterAuthMigration(Analytics analyticsTracker) {
        boolean[] $jacocoInit = LoginFlowTrackingProbes.get();
        $jacocoInit[20] = true;
        analyticsTracker.trackEvent(EVENT_PRE_AUTH_MAIN_SCREEN_PRESENTATION, null);
        $jacocoInit[21] = true;
    }

    /**
     * Each call builds a new Bundle holding exactly one entry, so no two events share a params
     * object.
     */
    private static Bundle generateTrackingParams(boolean isAuthEnabled) {
        String method;
        boolean[] $jacocoInit = LoginFlowTrackingProbes.get();
        $jacocoInit[22] = true;
        Bundle bundle = new Bundle();
        $jacocoInit[23] = true;
        if (isAuthEnabled) {
            $jacocoInit[24] = true;
            method = METHOD_SSO;
        } else {
            $jacocoInit[25] = true;
            method = METHOD_IN_APP;
        }
        bundle.putString(METHOD, method);
        $jacocoInit[26] = true;
        return bundle;
    }

    /**
     * Every method is static, so this constructor only marks probes 0 and 1.
     */
    public LoginFlowTracking() {
        boolean[] $jacocoInit = LoginFlowTrackingProbes.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    /**
     * The lookup, s and c arguments are ignored. It returns the JaCoCo runtime's probe array for
     * this class with 27 slots, which matches indexes 0 to 26 used above. LoginFlowTrackingProbes
     * calls it once and caches the result.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(-947872165001584663L,
                "com/fenvevo/merchant/reader/identitylib/observability/LoginFlowTracking", 27);
    }
}
