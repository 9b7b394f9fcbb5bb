/*
 * Holds typed references to the views of the directions layout, each looked up once by id. bind
 * casts the given view to the root LinearLayout and fetches each child through Views.require. Both
 * inflate methods inflate fragment_directions and pass the result to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevio.haro.R;

import app.ui.binding.Views;

/** The views of fragment_directions.xml. */
public final class DirectionsBinding {
  public final LinearLayout root;
  public final View lineLayout;
  public final View lineColorView;
  public final TextView routeIdLabel;
  public final TextView nameRouteLineLabel;
  public final ProgressBar routesLoading;
  public final ViewGroup clDirections;
  public final TextView titleOneWay;
  public final RecyclerView oneWayDirectionsListView;
  public final TextView titleReturn;
  public final RecyclerView returnDirectionsListView;
  public final TextView titleCircular;
  public final RecyclerView circularDirectionsListView;

  private DirectionsBinding(View view) {
    // The root of the layout must be a LinearLayout, or this cast throws ClassCastException.
    root = (LinearLayout) view;
    lineLayout = Views.require(view, R.id.lineLayout);
    lineColorView = Views.require(view, R.id.lineColorView);
    routeIdLabel = Views.require(view, R.id.routeIdLabel);
    nameRouteLineLabel = Views.require(view, R.id.nameRouteLineLabel);
    routesLoading = Views.require(view, R.id.routesLoading);
    clDirections = Views.require(view, R.id.clDirections);
    titleOneWay = Views.require(view, R.id.titleOneWay);
    oneWayDirectionsListView = Views.require(view, R.id.oneWayDirectionsListView);
    titleReturn = Views.require(view, R.id.titleReturn);
    returnDirectionsListView = Views.require(view, R.id.returnDirectionsListView);
    titleCircular = Views.require(view, R.id.titleCircular);
    circularDirectionsListView = Views.require(view, R.id.circularDirectionsListView);
  }

  public static DirectionsBinding bind(View view) {
    // Each call builds a new binding and repeats every lookup; nothing is cached.
    return new DirectionsBinding(view);
  }

  public static DirectionsBinding inflate(LayoutInflater inflater) {
    // With no parent, LayoutInflater does not apply the layout parameters declared on the XML
    // root.
    return inflate(inflater, null, false);
  }

  public static DirectionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return bind(inflater.inflate(R.layout.fragment_directions, parent, attachToParent));
  }
}
