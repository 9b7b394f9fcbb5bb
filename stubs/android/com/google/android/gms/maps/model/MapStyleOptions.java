package com.google.android.gms.maps.model;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Stand-in for Google Maps' MapStyleOptions: the style JSON a map is given. */
public final class MapStyleOptions {
  private final String json;

  public MapStyleOptions(String json) {
    this.json = json;
  }

  public String getJson() {
    return json;
  }

  public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
    try (InputStream in = context.getResources().openRawResource(resourceId)) {
      return new MapStyleOptions(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    } catch (IOException e) {
      // On a read failure this stub throws IllegalArgumentException; Google Maps throws
      // Resources.NotFoundException.
      throw new IllegalArgumentException("Can't read the map style " + resourceId, e);
    }
  }
}
