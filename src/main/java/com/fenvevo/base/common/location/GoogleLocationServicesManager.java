/*
 * Implements LocationManager on top of Google Play services, keeping the most recent fix in
 * mLatestLocation. startLocationScanning decides whether to call requestLocationUpdates, which
 * registers a low-power request with the single mLocationCallback; that callback caches the first
 * non-null result and unregisters at once, so each scan yields one fix. getLatestLocation and
 * hasRecentLocation read that cache, and getLatestLocation falls back to reading already-completed
 * Play services tasks. areLocationServicesEnabled checks the device settings against the same
 * request and answers through listener.onStatus, with mHasTriedResolvingLocationServicesFailure
 * carried across calls. getLastKnownLocation is separate and asks for a fresh high-accuracy fix.
 */
package com.fenvevo.base.common.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.fenvevo.android.logging.Log;

import java.util.List;

import javax.inject.Inject;

public class GoogleLocationServicesManager implements LocationManager {

    /**
     * 2 * 60 * 1000 = 120000 ms; buildRequest uses it for both the update request and the settings
     * check.
     */
    private static final long LOCATION_SCAN_INTERVAL = 2 * 60 * 1000L; // 2min

    @VisibleForTesting
    Location mLatestLocation;
    private LocationServicesHealthTracker mLocationServicesHealthTracker;
    /**
     * Set to true before every resolution attempt and reset to false only on the Android 10 branch
     * when system providers are enabled; it decides which failure branch the next check takes.
     */
    @VisibleForTesting
    boolean mHasTriedResolvingLocationServicesFailure;
    @VisibleForTesting
    android.location.LocationManager mSystemLocationManager;
    // [Google] helper classes
    private SettingsClient mSettingsClient;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    // Private properties
    private boolean mIsUpdating;
    private LocationCallback mLocationCallback;

    @Inject
    public GoogleLocationServicesManager(
            SettingsClient settingsClient,
            FusedLocationProviderClient fusedLocationProviderClient,
            android.location.LocationManager locationManager,
            LocationServicesHealthTracker locationServicesHealthTracker) {

        this.mSettingsClient = settingsClient;
        this.mFusedLocationProviderClient = fusedLocationProviderClient;
        this.mSystemLocationManager = locationManager;
        this.mLocationServicesHealthTracker = locationServicesHealthTracker;

        // The callback is built once here, so the instance removed in stopLocationUpdates is the
        // same one passed to requestLocationUpdates.
        setLocationCallback();
    }

    /**
     * A new low-power request on each call; the settings check and the update registration must
     * describe the same request so the check matches what is later requested.
     */
    private LocationRequest buildRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        locationRequest.setInterval(LOCATION_SCAN_INTERVAL);
        return locationRequest;
    }

    private void setLocationCallback() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only a non-null result is cached, and updates are removed right after, so a scan
                // ends with its first delivered fix.
                if (locationResult != null) {
                    mLatestLocation = locationResult.getLastLocation();
                    Log.v("onLocationResult() = " + mLatestLocation);
                    stopLocationUpdates();
                }
            }
        };
    }

    @VisibleForTesting
    final void stopLocationUpdates() {
        // The flag check makes this a no-op when nothing is registered; both endLocationScanning
        // and the callback call it, so a second stop does nothing.
        if (mIsUpdating) {
            Log.v("stopLocationUpdates()");
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
            mIsUpdating = false;
        }
    }

    /**
     * Reads the last location only when the availability task has already succeeded and reports
     * location as available, and the last-location task has already succeeded too. Otherwise it
     * returns the cached value unchanged, which may be null.
     */
    private Location updateLatestLocation() {
        Task<LocationAvailability> task = mFusedLocationProviderClient.getLocationAvailability();

        if (task.isSuccessful()) {
            if (task.getResult().isLocationAvailable()) {
                Task<Location> lastLocation = mFusedLocationProviderClient.getLastLocation();
                if (lastLocation.isSuccessful()) {
                    mLatestLocation = lastLocation.getResult();
                }
            }
        }

        return mLatestLocation;
    }

    @Override
    public void areLocationServicesEnabled(LocationManager.LocationStatusListener listener, Activity activity) {
        Log.d("Checking if Google location services are enabled");

        // Reported before the asynchronous settings check starts, whatever its outcome.
        mLocationServicesHealthTracker.reportCheckingLocationServices();

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(buildRequest());
        LocationSettingsRequest request = builder.build();

        // The listeners below run later, when the task completes; each outcome leads to exactly
        // one listener.onStatus call.
        Task<LocationSettingsResponse> task = mSettingsClient.checkLocationSettings(request);

        Log.d("Preparing location settings task");
        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                Log.d("Google location settings returned successfully");
                LocationSettingsStates states = locationSettingsResponse.getLocationSettingsStates();
                // Success reports usability from the returned states, with the second flag always
                // false.
                listener.onStatus(states.isLocationUsable(), false);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.v("onFailure() " + e.getMessage());
                // Without an Activity no resolution dialog can be launched, so the failure is
                // reported with the second flag true, as logged "Show custom dialog".
                if (activity == null) {
                    Log.v("Show custom dialog");
                    listener.onStatus(false, true);
                } else if (e instanceof ResolvableApiException) {
                    // On Android 10, a repeated failure is ignored when system location providers are enabled

                    if (!mHasTriedResolvingLocationServicesFailure
                            || Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
                        // Falls back to the custom dialog when the resolution dialog can't be shown
                        boolean couldNotShowDialog = false;
                        // Taken on a first attempt on any version, or on any attempt when not on
                        // Android 10; the flag records that a resolution was tried.
                        try {
                            // Location settings are not satisfied, but this can be fixed
                            // by showing the user a dialog
                            Log.v("show dialog");
                            mHasTriedResolvingLocationServicesFailure = true;
                            // Show the dialog by calling startResolutionForResult()
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            // The resolution result is delivered to the activity under request
                            // code 10, not to this listener.
                            resolvable.startResolutionForResult(activity, 10);
                        } catch (IntentSender.SendIntentException sendEx) {
                            Log.e("Could not show dialog " + sendEx.getMessage());
                            couldNotShowDialog = true;
                        } finally {
                            if (!couldNotShowDialog) {
                                listener.onStatus(false, false);
                            }
                        }
                        if (couldNotShowDialog) {
                            listener.onStatus(false, true);
                        }
                    } else {
                        // Reached only on Android 10 after an earlier resolution attempt; if any
                        // system provider is enabled the failure is ignored, the flag is reset and
                        // usable is reported.
                        List<String> providers = SystemLocationServicesUtils.getEnabledProviders(mSystemLocationManager);
                        if (!providers.isEmpty()) {
                            // We got some enabled
                            Log.d("Location permissions are granted and services are enabled. Continuing regardless Google Location Services failures");
                            mHasTriedResolvingLocationServicesFailure = false;
                            listener.onStatus(true, false);
                            return;
                        }
                        // Falls back to the custom dialog when the resolution dialog can't be shown
                        boolean couldNotShowDialog = false;
                        // With no system provider enabled, the same resolution path as above runs,
                        // with the same single onStatus outcome.
                        try {
                            // Location settings are not satisfied, but this can be fixed
                            // by showing the user a dialog
                            Log.v("show dialog");
                            mHasTriedResolvingLocationServicesFailure = true;
                            // Show the dialog by calling startResolutionForResult()
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult(activity, 10);
                        } catch (IntentSender.SendIntentException sendEx) {
                            Log.e("Could not show dialog " + sendEx.getMessage());
                            couldNotShowDialog = true;
                        } finally {
                            if (!couldNotShowDialog) {
                                listener.onStatus(false, false);
                            }
                        }
                        if (couldNotShowDialog) {
                            listener.onStatus(false, true);
                        }
                    }
                } else {
                    // Location settings are not satisfied. However, we have no way
                    // to fix the settings so we won't show the dialog.
                    Log.v("Show custom dialog");
                    // Failures that are not ResolvableApiException cannot be fixed by a dialog, so
                    // they always report (false, true).
                    listener.onStatus(false, true);
                }

            }
        });
    }

    @Override
    public void endLocationScanning() {
        Log.v("endLocationScanning()");
        stopLocationUpdates();
    }

    @Override
    public void getLastKnownLocation(LocationManager.LocationAvailableListener listener) {
        // Asks for a fresh high-accuracy fix each call, without touching mLatestLocation or
        // mIsUpdating; success passes the Location to the listener and failure passes only the
        // exception message.
        mFusedLocationProviderClient
                .getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, new CancellationToken() {
                    // This token never reports cancellation, and onCanceledRequested returns an
                    // unrelated token without keeping the given listener, so the request cannot be
                    // cancelled from here.
                    @Override
                    public boolean isCancellationRequested() {
                        return false;
                    }

                    @NonNull
                    @Override
                    public CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener onTokenCanceledListener) {
                        return (new CancellationTokenSource()).getToken();
                    }
                })
                .addOnSuccessListener(listener::onLocationSuccess)
                .addOnFailureListener(e -> listener.onLocationFailure(e.getMessage()));
    }

    @Override
    public Location getLatestLocation() {
        Log.v("getLatestLocation() called with mLatestLocation = " + mLatestLocation);
        // The cache wins whenever set; only when it is null does updateLatestLocation try to read
        // a location that Play services has already produced.
        if (mLatestLocation != null) {
            return mLatestLocation;
        }

        return updateLatestLocation();
    }

    /**
     * Returns the same callback instance that is registered and removed.
     */
    public LocationCallback getLocationCallback() {
        return mLocationCallback;
    }

    @Override
    public boolean hasRecentLocation() {
        Log.v("hasRecentLocation() called");
        // Only checks for a cached fix, not its age, so a fix of any age counts as recent.
        return mLatestLocation != null;
    }

    /**
     * No permission check is made here; the caller must already hold location permission before
     * this runs.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void requestLocationUpdates() {
        if (mIsUpdating) {
            Log.v("Already receiving location updates");
            return;
        }
        Log.v("requestLocationUpdates()");
        // Set before registering so a repeated call returns early; the null Looper means callbacks
        // run on the calling thread's looper, which that thread must have.
        mIsUpdating = true;

        LocationRequest request = buildRequest();
        mFusedLocationProviderClient.requestLocationUpdates(request, mLocationCallback, null);
    }

    @Override
    public void startLocationScanning(boolean isMandatory) {
        Log.v("startLocationScanning() called with: isMandatory = [" + isMandatory + "]");

        // Mandatory scans always request, though requestLocationUpdates still ignores the call
        // while updates are active; optional scans request only when no fix is cached, which after
        // the first fix means never.
        if (isMandatory) {
            requestLocationUpdates();
        } else {
            if (hasRecentLocation()) {
                // No need to update it in this case
                Log.d("No need to update location");
            } else {
                requestLocationUpdates();
            }
        }
    }
}
