package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Maps' GoogleMap (Google Play services cannot run here): it draws nothing, but
 * keeps what the app gives it (markers, polylines, camera, map type, style, my-location layer, UI
 * settings) and calls the app's listeners back when a marker or its info window is clicked.
 */
public final class GoogleMap {
  public static final int MAP_TYPE_NONE = 0;
  public static final int MAP_TYPE_NORMAL = 1;
  public static final int MAP_TYPE_SATELLITE = 2;
  public static final int MAP_TYPE_TERRAIN = 3;
  public static final int MAP_TYPE_HYBRID = 4;

  public interface OnInfoWindowClickListener {
    void onInfoWindowClick(Marker marker);
  }

  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  private final List<Marker> markers = new ArrayList<>();
  private final List<Polyline> polylines = new ArrayList<>();
  private final UiSettings uiSettings = new UiSettings();
  private CameraPosition camera = new CameraPosition(null, 2f);
  private int mapType = MAP_TYPE_NORMAL;
  private MapStyleOptions style;
  private boolean myLocationEnabled;
  private OnInfoWindowClickListener infoWindowClickListener;
  private OnMarkerClickListener markerClickListener;

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(this, options);
    markers.add(marker);
    return marker;
  }

  public Polyline addPolyline(PolylineOptions options) {
    Polyline polyline = new Polyline(this, options);
    polylines.add(polyline);
    return polyline;
  }

  public void remove(Object shape) {
    markers.remove(shape);
    polylines.remove(shape);
  }

  public void clear() {
    markers.clear();
    polylines.clear();
  }

  public void moveCamera(CameraUpdate update) {
    camera = update.apply(camera);
  }

  public void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }

  public CameraPosition getCameraPosition() {
    return camera;
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public boolean setMapStyle(MapStyleOptions style) {
    this.style = style;
    return style != null;
  }

  public void setMapType(int type) {
    mapType = type;
  }

  public int getMapType() {
    return mapType;
  }

  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
  }

  public boolean isMyLocationEnabled() {
    return myLocationEnabled;
  }

  public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    infoWindowClickListener = listener;
  }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    markerClickListener = listener;
  }

  /** What the map holds now, as a user would see it drawn. */
  public List<Marker> getMarkers() {
    return Collections.unmodifiableList(markers);
  }

  public List<Polyline> getPolylines() {
    return Collections.unmodifiableList(polylines);
  }

  public MapStyleOptions getMapStyle() {
    return style;
  }

  /** A tap on the marker: the app's listener first, then its info window opens. */
  public void clickMarker(Marker marker) {
    if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
      marker.showInfoWindow();
    }
  }

  /** A tap on the marker's open info window. */
  public void clickInfoWindow(Marker marker) {
    if (infoWindowClickListener != null) {
      infoWindowClickListener.onInfoWindowClick(marker);
    }
  }
}
