/*
 * Holds fragment_home's map, buttons and progress bar, each looked up once by id through
 * Views.require. inflate inflates the layout and passes it to bind, which also wraps a view that
 * is already inflated. The constructor is private, so every instance comes from bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.gms.maps.MapView;

import com.bratevio.haro.R;

import app.ui.binding.Views;

/** The views of fragment_home.xml. */
public final class HomeBinding {
  public final ConstraintLayout root;
  public final MapView mapView;
  public final Button locationButton;
  public final Button mapButton;
  public final ProgressBar progress;

  private HomeBinding(View view) {
    // The layout's root must be a ConstraintLayout; any other root type makes this cast throw
    // ClassCastException.
    root = (ConstraintLayout) view;
    mapView = Views.require(view, R.id.map_view_home);
    locationButton = Views.require(view, R.id.location_button);
    mapButton = Views.require(view, R.id.map_button);
    progress = Views.require(view, R.id.home_loading);
  }

  public static HomeBinding bind(View view) {
    return new HomeBinding(view);
  }

  public static HomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, LayoutInflater returns parent instead of the inflated root, so bind
   * then works on parent.
   */
  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return bind(inflater.inflate(R.layout.fragment_home, parent, attachToParent));
  }
}
