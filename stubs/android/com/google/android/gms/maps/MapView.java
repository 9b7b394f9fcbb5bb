package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Maps' MapView (Google Play services cannot run here): a plain grey area that
 * hands its GoogleMap stand-in to getMapAsync's callback on the main thread, as the real view does
 * once its map is loaded. The lifecycle calls the app forwards to it change nothing.
 */
public class MapView extends FrameLayout {
  private final GoogleMap map = new GoogleMap();

  public MapView(Context context) {
    this(context, null);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
  }

  public void getMapAsync(OnMapReadyCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
  }

  public void onCreate(Bundle savedInstanceState) {
  }

  public void onStart() {
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onStop() {
  }

  public void onDestroy() {
  }

  public void onLowMemory() {
  }

  public void onSaveInstanceState(Bundle outState) {
  }
}
