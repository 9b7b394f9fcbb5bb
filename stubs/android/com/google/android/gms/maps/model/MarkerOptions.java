package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' MarkerOptions. */
public final class MarkerOptions {
  private LatLng position;
  private String title;
  private BitmapDescriptor icon;
  private float alpha = 1f;
  private float rotation;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public MarkerOptions title(String title) {
    this.title = title;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor icon) {
    this.icon = icon;
    return this;
  }

  /**
   * Drops the anchor; Google Maps keeps it, defaulting to (0.5, 1.0), the bottom centre.
   */
  public MarkerOptions anchor(float u, float v) {
    return this;
  }

  public MarkerOptions alpha(float alpha) {
    this.alpha = alpha;
    return this;
  }

  public MarkerOptions rotation(float rotation) {
    this.rotation = rotation;
    return this;
  }

  public LatLng getPosition() {
    return position;
  }

  public String getTitle() {
    return title;
  }

  public BitmapDescriptor getIcon() {
    return icon;
  }

  public float getAlpha() {
    return alpha;
  }

  public float getRotation() {
    return rotation;
  }
}
