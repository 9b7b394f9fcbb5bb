package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Maps' CameraUpdate: where CameraUpdateFactory says the camera goes. A move to
 * bounds centres on them; without a zoom the camera keeps its own.
 */
public final class CameraUpdate {
  final LatLng target;
  final Float zoom;
  final LatLngBounds bounds;

  CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
    this.target = target;
    this.zoom = zoom;
    this.bounds = bounds;
  }

  CameraPosition apply(CameraPosition from) {
    LatLng to = bounds != null ? bounds.getCenter() : target;
    return new CameraPosition(to, zoom != null ? zoom : from.zoom);
  }
}
