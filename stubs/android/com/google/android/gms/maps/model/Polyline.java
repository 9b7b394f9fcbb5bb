package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' Polyline (Google Play services is not on these machines): a line that
 * GoogleMap.addPolyline drew, which can be hidden and shown again.
 */
public final class Polyline {
  private boolean visible = true;

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }
}
