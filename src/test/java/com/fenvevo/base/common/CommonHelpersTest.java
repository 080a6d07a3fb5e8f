package com.fenvevo.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.fenvevo.base.common.location.GoogleLocationServicesManager;
import com.fenvevo.base.common.util.BigDecimalExtensionsKt;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;

/** Helpers of the SDK's common base: amounts, and the latest location for backend calls. */
@RunWith(RobolectricTestRunner.class)
public class CommonHelpersTest {
    private Task<LocationAvailability> availability;
    private final TaskCompletionSource<Location> lastLocation = new TaskCompletionSource<>();

    private final FusedLocationProviderClient fused = (FusedLocationProviderClient) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                if (method.getName().equals("getLocationAvailability")) return availability;
                if (method.getName().equals("getLastLocation")) return lastLocation.getTask();
                throw new UnsupportedOperationException(method.getName());
            });

    private static LocationAvailability available() throws IllegalAccessException {
        for (Field f : LocationAvailability.class.getFields()) {
            if (f.getType() == LocationAvailability.class && ((LocationAvailability) f.get(null)).isLocationAvailable()) {
                return (LocationAvailability) f.get(null);
            }
        }
        throw new AssertionError("no available LocationAvailability");
    }

    @Test
    public void zeroAmountOfAnyScaleIsZero() {
        assertTrue(BigDecimalExtensionsKt.isNullOrZero(null));
        assertTrue(BigDecimalExtensionsKt.isNullOrZero(BigDecimal.ZERO));
        assertTrue(BigDecimalExtensionsKt.isNullOrZero(new BigDecimal("0.00")));
        assertTrue(BigDecimalExtensionsKt.isNullOrZero(new BigDecimal("9.00").subtract(new BigDecimal("9"))));
        assertFalse(BigDecimalExtensionsKt.isNullOrZero(new BigDecimal("0.01")));
    }

    @Test
    public void latestLocationWaitsForTheFusedProvidersTasks() throws Exception {
        // location available, the last fix still on its way: nothing cached yet, then the fix once it is there
        GoogleLocationServicesManager manager = new GoogleLocationServicesManager(null, fused, null, null);
        availability = Tasks.forResult(available());
        assertNull(manager.getLatestLocation());
        Location fix = new Location("fused");
        fix.setLatitude(48.2);
        fix.setLongitude(16.37);
        lastLocation.setResult(fix);
        assertEquals(fix, manager.getLatestLocation());
        // the availability check failed (e.g. no Play services): no location
        availability = Tasks.forException(new ApiException(new Status(17)));
        assertNull(new GoogleLocationServicesManager(null, fused, null, null).getLatestLocation());
    }
}
