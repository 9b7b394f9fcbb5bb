/*
 * Holds the stop detail screen's views as typed fields. inflate builds the layout and hands its
 * root to bind. bind's constructor casts that root and looks up each child by id through
 * Views.require, all at once. Callers then read the map, tabs, buttons, loading bar and the
 * container for the timetable fragment from these fields instead of searching the tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.tabs.TabLayout;

import com.bratevio.haro.R;

import app.ui.binding.Views;

/** The views of fragment_stop_detail.xml. */
public final class FragmentStopDetailBinding {
  public final ConstraintLayout root;
  public final MapView mapViewStopDetail;
  public final TabLayout tabs;
  public final Button layers;
  public final Button localize;
  public final View overlayView;
  public final ProgressBar stopDetailLoading;
  public final FrameLayout fragmentContainer;

  private FragmentStopDetailBinding(View view) {
    // The cast throws ClassCastException unless the layout's root view is a ConstraintLayout.
    root = (ConstraintLayout) view;
    mapViewStopDetail = Views.require(view, R.id.mapViewStopDetail);
    tabs = Views.require(view, R.id.tabs);
    layers = Views.require(view, R.id.layers);
    localize = Views.require(view, R.id.localize);
    overlayView = Views.require(view, R.id.overlayView);
    stopDetailLoading = Views.require(view, R.id.stopDetailLoading);
    fragmentContainer = Views.require(view, R.id.fragment_container);
  }

  public static FragmentStopDetailBinding bind(View view) {
    return new FragmentStopDetailBinding(view);
  }

  public static FragmentStopDetailBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false returns the layout's own root unattached, so the
    // caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static FragmentStopDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return bind(inflater.inflate(R.layout.fragment_stop_detail, parent, attachToParent));
  }
}
