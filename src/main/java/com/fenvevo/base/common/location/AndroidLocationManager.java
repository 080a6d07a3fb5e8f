/*
 * Tracks the best device location from each provider's last cached fix and from live updates,
 * keeping the winner in mLatestLocation as isBetterLocation decides. startLocationScanning or
 * requestLocationUpdates registers this object with each enabled provider. onLocationChanged
 * counts callbacks and unregisters once the count passes the number of enabled providers.
 * endLocationScanning only queues a delayed stop message on the handler, and a new request removes
 * that message before it arrives. Each method body apart from $jacocoInit first fetches a shared
 * coverage probe array and marks the branch it takes.
 */
package com.fenvevo.base.common.location;

import android.app.Activity;
import android.location.Location;

import androidx.core.location.LocationListenerCompat;

import com.fenvevo.android.logging.Log;
import com.fenvevo.base.common.config.ConfigProvider;

import java.lang.invoke.MethodHandles;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class AndroidLocationManager implements LocationManager, LocationListenerCompat {
   public static final int LOCATION_RESOLUTION_REQUEST_CODE = 10;
   public static final int MSG_ID_STOP = 0;
   /**
    * Minimum time in milliseconds between updates for each provider registration; 120000 ms is two
    * minutes.
    */
   public static final long LOCATION_SCAN_INTERVAL = 120000L;
   /**
    * Delay in milliseconds before MSG_ID_STOP reaches the handler after endLocationScanning.
    */
   private static final long END_SCANNING_GRACE_PERIOD = 3000L;
   private final AndroidLocationManagerHandler mHandler;
   private android.location.LocationManager mLocationManager;
   private Location mLatestLocation;
   private ConfigProvider mConfigProvider;
   /**
    * Set when listeners are registered and cleared by stopLocationUpdates, so a request made while
    * already scanning does nothing.
    */
   private final AtomicBoolean mLocationScanningEnabled;
   /**
    * Number of onLocationChanged callbacks since the last registration; requestLocationUpdates
    * resets it to 0.
    */
   private int mLocationUpdateCount;

   /**
    * Returns this class's probe array from the JaCoCo offline runtime, sized for 52 probes; the
    * arguments are ignored.
    */
   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
      return Offline.getProbes(-325773541697023868L, "com/fenvevo/base/common/location/AndroidLocationManager", 52);
   }

   @Inject
   public AndroidLocationManager(android.location.LocationManager locationManager, ConfigProvider configProvider) {
      boolean[] probes = AndroidLocationManagerProbes.get();
      this.mLocationManager = locationManager;
      this.mConfigProvider = configProvider;
      this.mLocationScanningEnabled = new AtomicBoolean();
      // Seeds mLatestLocation from cached provider fixes, so the startup log and hasRecentLocation
      // see a location without any scan; it stays null if no provider has a fix.
      this.fetchBestLastKnownLocation();
      Object[] formatArgs = new Object[1];
      formatArgs[0] = this.mLatestLocation;
      Log.d(String.format("Starting up with initial location: %s", formatArgs));
      this.mHandler = new AndroidLocationManagerHandler(this);
      probes[0] = true;
   }

   /**
    * Walks all providers, enabled or not, and keeps any cached fix that beats the current best.
    * mLatestLocation is never reset, so a stored live update can outrank older cached fixes.
    */
   private Location fetchBestLastKnownLocation() {
      boolean[] probes = AndroidLocationManagerProbes.get();
      Iterator<String> providers = SystemLocationServicesUtils.getAllProviders(this.mLocationManager).iterator();
      probes[1] = true;

      while(providers.hasNext()) {
         String provider = providers.next();
         Location lastKnownLocation = this.mLocationManager.getLastKnownLocation(provider);
         // A provider without a cached fix is skipped.
         if (lastKnownLocation == null) {
            probes[2] = true;
         } else if (isBetterLocation(lastKnownLocation, this.mLatestLocation)) {
            this.mLatestLocation = lastKnownLocation;
            probes[4] = true;
         } else {
            probes[3] = true;
         }
      }

      Location latestLocation = this.mLatestLocation;
      probes[5] = true;
      return latestLocation;
   }

   // Weighs the candidate against the current best by age, accuracy and provider.
   private static boolean isBetterLocation(Location location, Location currentBestLocation) {
      // Times are milliseconds from getTime. Example: a candidate 150000 ms newer wins at once.
      // One 100000 ms newer but 250 m less accurate falls through: its accuracyDelta of 250 makes
      // it significantly less accurate, so it loses.
      boolean[] probes = AndroidLocationManagerProbes.get();
      // With no current best, any candidate wins, which is how the first fix is accepted.
      if (currentBestLocation == null) {
         probes[6] = true;
         return true;
      } else {
         long timeDelta = location.getTime() - currentBestLocation.getTime();
         boolean isSignificantlyNewer;
         if (timeDelta > 120000L) {
            probes[7] = true;
            isSignificantlyNewer = true;
         } else {
            probes[8] = true;
            isSignificantlyNewer = false;
         }

         boolean isSignificantlyOlder;
         if (timeDelta < -120000L) {
            probes[9] = true;
            isSignificantlyOlder = true;
         } else {
            probes[10] = true;
            isSignificantlyOlder = false;
         }

         boolean isNewer;
         if (timeDelta > 0L) {
            probes[11] = true;
            isNewer = true;
         } else {
            probes[12] = true;
            isNewer = false;
         }

         if (isSignificantlyNewer) {
            probes[13] = true;
            return true;
         } else if (isSignificantlyOlder) {
            probes[14] = true;
            return false;
         } else {
            // The accuracy difference in metres is truncated to int, so 10.7 against 10.0 gives 0
            // and counts as neither more nor less accurate.
            int accuracyDelta = (int)(location.getAccuracy() - currentBestLocation.getAccuracy());
            boolean isLessAccurate;
            if (accuracyDelta > 0) {
               probes[15] = true;
               isLessAccurate = true;
            } else {
               probes[16] = true;
               isLessAccurate = false;
            }

            boolean isMoreAccurate;
            if (accuracyDelta < 0) {
               probes[17] = true;
               isMoreAccurate = true;
            } else {
               probes[18] = true;
               isMoreAccurate = false;
            }

            boolean isSignificantlyLessAccurate;
            if (accuracyDelta > 200) {
               probes[19] = true;
               isSignificantlyLessAccurate = true;
            } else {
               probes[20] = true;
               isSignificantlyLessAccurate = false;
            }

            // The current best must carry a non-null provider, since equals is called on it.
            boolean isFromSameProvider = currentBestLocation.getProvider().equals(location.getProvider());
            // Within the two-minute window, a more accurate fix wins even when it is older.
            if (isMoreAccurate) {
               probes[21] = true;
               return true;
            }

            if (!isNewer) {
               probes[22] = true;
            } else {
               // A newer fix at equal or better accuracy wins.
               if (!isLessAccurate) {
                  probes[24] = true;
                  return true;
               }
               probes[23] = true;
            }

            // A newer fix at most 200 m less accurate wins only from the same provider as the
            // current best. For example, a delta of 150 returns true from the same provider and
            // false from another.
            if (!isNewer) {
               probes[25] = true;
            } else if (isSignificantlyLessAccurate) {
               probes[26] = true;
            } else {
               if (isFromSameProvider) {
                  probes[28] = true;
                  return true;
               }
               probes[27] = true;
            }

            // Everything else keeps the current best. This includes a fix with the same timestamp
            // that is not more accurate.
            probes[29] = true;
            return false;
         }
      }
   }

   @Override
   public void areLocationServicesEnabled(LocationManager.LocationStatusListener listener, Activity activity) {
      boolean[] probes = AndroidLocationManagerProbes.get();
      // In register-app mode the listener gets enabled with second argument false, without
      // querying providers. Otherwise it is enabled when at least one provider is enabled,
      // reported with second argument true.
      if (this.mConfigProvider.isRegisterApp()) {
         listener.onStatus(true, false);
         probes[30] = true;
      } else {
         boolean enabled = !SystemLocationServicesUtils.getEnabledProviders(this.mLocationManager).isEmpty();
         listener.onStatus(enabled, true);
         probes[31] = true;
      }
   }

   @Override
   public void endLocationScanning() {
      boolean[] probes = AndroidLocationManagerProbes.get();
      // Stopping waits END_SCANNING_GRACE_PERIOD. requestLocationUpdates removes this message, so
      // a new scan within 3000 ms prevents its delivery.
      this.mHandler.sendEmptyMessageDelayed(MSG_ID_STOP, END_SCANNING_GRACE_PERIOD);
      probes[50] = true;
   }

   @Override
   public void getLastKnownLocation(LocationManager.LocationAvailableListener listener) {
      boolean[] probes = AndroidLocationManagerProbes.get();
      // Rescans cached fixes on every call and reports synchronously; the value may be null.
      listener.onLocationSuccess(this.fetchBestLastKnownLocation());
      probes[44] = true;
   }

   @Override
   public Location getLatestLocation() {
      boolean[] probes = AndroidLocationManagerProbes.get();
      // Also updates mLatestLocation as a side effect of the rescan.
      Location location = this.fetchBestLastKnownLocation();
      probes[35] = true;
      return location;
   }

   @Override
   public boolean hasRecentLocation() {
      boolean[] probes = AndroidLocationManagerProbes.get();
      Log.v("hasRecentLocation() called");
      boolean hasLocation;
      // Checks only that a location exists; its age is not considered.
      if (this.mLatestLocation != null) {
         probes[32] = true;
         hasLocation = true;
      } else {
         probes[33] = true;
         hasLocation = false;
      }
      probes[34] = true;
      return hasLocation;
   }

   @Override
   public void onLocationChanged(Location location) {
      boolean[] probes = AndroidLocationManagerProbes.get();
      Log.v(String.format("Location changed! %s", location));
      // Every callback counts toward the stop limit, whether or not it replaced the best.
      if (isBetterLocation(location, this.mLatestLocation)) {
         Log.v("-- and it's better than the previous one");
         this.mLatestLocation = location;
         probes[37] = true;
      } else {
         probes[36] = true;
      }

      // The pre-increment compares the new count with the current number of enabled providers.
      // With 2 enabled providers, the third callback stops updates.
      if (++this.mLocationUpdateCount > SystemLocationServicesUtils.getEnabledProviders(this.mLocationManager).size()) {
         Log.d("Stopping location updates, as we have been listening for long enough");
         this.stopLocationUpdates();
         probes[39] = true;
      } else {
         probes[38] = true;
      }

      probes[40] = true;
   }

   @Override
   public void requestLocationUpdates() {
      boolean[] probes = AndroidLocationManagerProbes.get();
      Log.v("requestLocationUpdates() called");
      // Cancels any pending stop from endLocationScanning before deciding whether to register.
      this.mHandler.removeMessages(MSG_ID_STOP);
      // getAndSet returns the old flag, so only the call that flips it from false registers
      // listeners.
      if (this.mLocationScanningEnabled.getAndSet(true)) {
         probes[45] = true;
      } else {
         if (!this.mLocationScanningEnabled.get()) {
            IllegalStateException exception = new IllegalStateException("Location scanning was not started");
            probes[49] = true;
            throw exception;
         }

         Log.d("Starting location updates...");
         // The stop limit in onLocationChanged counts from this fresh registration.
         this.mLocationUpdateCount = 0;
         Iterator<String> providers = SystemLocationServicesUtils.getEnabledProviders(this.mLocationManager).iterator();
         probes[46] = true;

         while(providers.hasNext()) {
            String provider = providers.next();
            Object[] formatArgs = new Object[1];
            formatArgs[0] = provider;
            Log.v(String.format("> provider: %s", formatArgs));
            // A minimum distance of 0 means updates are not filtered by movement. Callbacks arrive
            // at onLocationChanged on this object.
            this.mLocationManager.requestLocationUpdates(provider, LOCATION_SCAN_INTERVAL, 0.0F, this);
            probes[47] = true;
         }

         probes[48] = true;
      }
   }

   @Override
   public void startLocationScanning(boolean isMandatory) {
      boolean[] probes = AndroidLocationManagerProbes.get();
      Log.v("startLocationScanning() called with: isMandatory = [" + isMandatory + "]");
      // A mandatory scan always requests updates; otherwise any stored location suppresses the
      // scan.
      if (isMandatory) {
         this.requestLocationUpdates();
         probes[41] = true;
      } else if (this.hasRecentLocation()) {
         Log.d("No need to update location");
         probes[42] = true;
      } else {
         this.requestLocationUpdates();
         probes[43] = true;
      }

   }

   public void stopLocationUpdates() {
      boolean[] probes = AndroidLocationManagerProbes.get();
      Log.d("Stopping location updates...");
      // Unregisters this listener from every provider and clears the flag, so the next request
      // registers again.
      this.mLocationManager.removeUpdates(this);
      this.mLocationScanningEnabled.set(false);
      probes[51] = true;
   }
}
