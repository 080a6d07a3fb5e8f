package com.fenvevo.base.common.location;

import android.app.Activity;
import android.location.Location;

/** Location services of the device: availability, the last and the latest known location. */
public interface LocationManager {
    void areLocationServicesEnabled(LocationStatusListener listener, Activity activity);

    void endLocationScanning();

    void getLastKnownLocation(LocationAvailableListener listener);

    Location getLatestLocation();

    boolean hasRecentLocation();

    void requestLocationUpdates();

    void startLocationScanning(boolean isMandatory);

    interface LocationStatusListener {
        /** @param isResolvable false while the user is being asked to switch location on */
        void onStatus(boolean isEnabled, boolean isResolvable);
    }

    interface LocationAvailableListener {
        void onLocationSuccess(Location location);

        void onLocationFailure(String message);
    }
}
