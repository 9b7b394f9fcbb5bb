package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for Google Maps' BitmapDescriptor: a marker's image, or none for the default pin. */
public final class BitmapDescriptor {
  public final Bitmap bitmap;

  BitmapDescriptor(Bitmap bitmap) {
    this.bitmap = bitmap;
  }
}
