package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** Stand-in for Google Maps' Marker: one that GoogleMap.addMarker placed. */
public final class Marker {
  private final GoogleMap map;
  private final MarkerOptions options;
  private Object tag;
  private boolean infoWindowShown;

  public Marker(GoogleMap map, MarkerOptions options) {
    this.map = map;
    this.options = options;
  }

  public LatLng getPosition() {
    return options.getPosition();
  }

  public String getTitle() {
    return options.getTitle();
  }

  public float getRotation() {
    return options.getRotation();
  }

  public BitmapDescriptor getIcon() {
    return options.getIcon();
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }

  public Object getTag() {
    return tag;
  }

  /**
   * Only sets a flag; Google Maps draws the window and closes any other marker's.
   */
  public void showInfoWindow() {
    infoWindowShown = true;
  }

  public boolean isInfoWindowShown() {
    return infoWindowShown;
  }

  public void remove() {
    map.remove(this);
  }
}
