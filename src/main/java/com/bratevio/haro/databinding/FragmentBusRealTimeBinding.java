/*
 * Holds fragment_bus_real_time's views: the map, the route labels, the bus time, the colour view
 * and the position-updated panel. inflate inflates the layout and hands it to bind, which also
 * wraps an already inflated view. The private constructor looks each view up once by id through
 * Views.require.
 */
package com.bratevio.haro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.gms.maps.MapView;

import com.bratevio.haro.R;

import app.ui.binding.Views;

/** The views of fragment_bus_real_time.xml. */
public final class FragmentBusRealTimeBinding {
  public final ConstraintLayout root;
  public final MapView mapViewBusRealTime;
  public final TextView lineIdLabel;
  public final TextView lineName;
  public final TextView busTime;
  public final View lineColor;
  public final ConstraintLayout clPositionUpdated;

  private FragmentBusRealTimeBinding(View view) {
    // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
    root = (ConstraintLayout) view;
    mapViewBusRealTime = Views.require(view, R.id.mapViewBusRealTime);
    lineIdLabel = Views.require(view, R.id.lineIdLabel);
    lineName = Views.require(view, R.id.lineName);
    busTime = Views.require(view, R.id.busTime);
    lineColor = Views.require(view, R.id.lineColor);
    clPositionUpdated = Views.require(view, R.id.clPositionUpdated);
  }

  public static FragmentBusRealTimeBinding bind(View view) {
    return new FragmentBusRealTimeBinding(view);
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached.
   */
  public static FragmentBusRealTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, LayoutInflater returns parent, not the layout's root, so bind casts
   * and searches parent.
   */
  public static FragmentBusRealTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return bind(inflater.inflate(R.layout.fragment_bus_real_time, parent, attachToParent));
  }
}
