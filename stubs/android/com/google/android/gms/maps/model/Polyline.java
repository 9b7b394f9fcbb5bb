package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

/**
 * Stand-in for Google Maps' Polyline (Google Play services cannot run here): a line that
 * GoogleMap.addPolyline drew, which can be hidden and shown again.
 */
public final class Polyline {
  private final GoogleMap map;
  private final PolylineOptions options;
  private boolean visible = true;

  public Polyline(GoogleMap map, PolylineOptions options) {
    this.map = map;
    this.options = options;
  }

  public List<LatLng> getPoints() {
    return options.getPoints();
  }

  public int getColor() {
    return options.getColor();
  }

  public float getWidth() {
    return options.getWidth();
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void remove() {
    map.remove(this);
  }
}
