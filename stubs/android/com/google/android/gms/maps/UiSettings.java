package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings: the map's controls, kept as set.
 */
public final class UiSettings {
  private boolean mapToolbarEnabled = true;
  private boolean myLocationButtonEnabled = true;

  public void setMapToolbarEnabled(boolean enabled) {
    mapToolbarEnabled = enabled;
  }

  public boolean isMapToolbarEnabled() {
    return mapToolbarEnabled;
  }

  public void setMyLocationButtonEnabled(boolean enabled) {
    myLocationButtonEnabled = enabled;
  }

  public boolean isMyLocationButtonEnabled() {
    return myLocationButtonEnabled;
  }
}
