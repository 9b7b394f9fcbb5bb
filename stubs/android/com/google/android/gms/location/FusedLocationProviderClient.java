package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Play services' FusedLocationProviderClient (not on these machines): the last
 * location is the newest last-known fix of the device's LocationManager providers, or null.
 */
public final class FusedLocationProviderClient {
  private final LocationManager manager;

  FusedLocationProviderClient(Context context) {
    manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  public Task<Location> getLastLocation() {
    try {
      Location newest = null;
      for (String provider : manager.getProviders(false)) {
        Location fix = manager.getLastKnownLocation(provider);
        if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
          newest = fix;
        }
      }
      return Tasks.forResult(newest);
    } catch (SecurityException e) {
      return Tasks.forException(e);
    }
  }
}
