package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Google Play services' LocationServices (not on these machines): the fused client
 * reads the device's LocationManager instead.
 */
public final class LocationServices {
  private LocationServices() {
  }

  public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
    return new FusedLocationProviderClient(context);
  }
}
