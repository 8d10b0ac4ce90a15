/*
 * Gives a best-effort current position and a street address for a point. If location permission is
 * held, the constructor registers for updates from whichever of the GPS and network providers are
 * enabled. It also seeds a cached Location from their last known fixes, and onLocationChanged
 * overwrites that cache with each update. getLatitude and getLongitude read the cache, retrying
 * the last-known lookup while it is empty. getAddress reverse-geocodes whatever coordinates it is
 * given, apart from the cache.
 */
package com.cyrira.jaganannathodu.Utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GPSTracker implements LocationListener {

    /**
     * Minimum interval (60 000 ms, one minute) and minimum distance (10 m) passed to
     * requestLocationUpdates.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    /**
     * GPS comes first in this list. readLastKnownLocation stops at the first provider that yields
     * a fix, so a GPS fix wins over a network one.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager locationManager;
    private Location location;

    public GPSTracker(Context context, Activity activity) {
        // The application context keeps the registered listener from holding the activity.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        // Without permission at this point nothing is registered. Later calls can only fill the
        // cache from last known fixes and never start live updates.
        if (locationManager != null && hasLocationPermission()) {
            try {
                for (String provider : PROVIDERS) {
                    if (locationManager.isProviderEnabled(provider)) {
                        locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    }
                }
            } catch (SecurityException e) {
                Log.e("GPSTracker", "requestLocationUpdates--->" + e.toString());
            }
            readLastKnownLocation();
        }
    }

    private boolean hasLocationPermission() {
        // Either fine or coarse permission is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void readLastKnownLocation() {
        try {
            for (String provider : PROVIDERS) {
                // A provider is skipped once a fix is found. A provider whose last known fix is
                // null leaves the cache empty for the next one to try.
                if (location == null && locationManager.isProviderEnabled(provider)) {
                    location = locationManager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            Log.e("GPSTracker", "getLastKnownLocation--->" + e.toString());
        }
    }

    // The permission may have been granted after construction.
    private Location getLocation() {
        // Retries only while no fix is cached; once one exists, this returns it unchanged until
        // onLocationChanged replaces it.
        if (location == null && locationManager != null && hasLocationPermission()) {
            readLastKnownLocation();
        }
        return location;
    }

    public double getLatitude() {
        Location current = getLocation();
        // With no fix this returns 0.0, which is also a valid coordinate. Callers that must tell
        // the two apart need another check.
        return current != null ? current.getLatitude() : 0.0;
    }

    public double getLongitude() {
        Location current = getLocation();
        return current != null ? current.getLongitude() : 0.0;
    }

    public String getAddress(double latitude, double longitude) {
        // Uses the device's default locale, so the address comes back in that language where the
        // geocoder supports it.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Asks for at most one result and returns its first address line. It returns null when
            // there is no result or when the lookup throws an IOException, such as with no
            // network.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            Log.e("GPSTracker", "getAddress--->" + e.toString());
        }
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Replaces the cached fix with the newest update from either provider, so a network fix
        // can replace a GPS one.
        this.location = location;
    }

    /**
     * Provider status and enable or disable changes are ignored, and the cached fix stays as it
     * was.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
