package app.di;

import android.content.Context;

import com.bratevio.sae.ui.alerts.AlertsFragment;
import com.bratevio.sae.ui.custom_views.MultipleWarningDialog;
import com.bratevio.sae.ui.routes.directions.DirectionsFragment;
import com.bratevio.sae.ui.routes.routesList.RoutesFragment;
import com.bratevio.sae.ui.routes.stopDetail.stopDownstream.StopDownstreamFragment;
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableFragment;
import com.bratevio.sae.ui.routes.trajectory.TrajectoryFragment;

import app.ui.warning.WarningListAdapter;
import app.timetable.ui.RouteListAdapter;
import app.timetable.ui.TripListAdapter;
import app.ui.listeners.AlertsAdapter;
import app.ui.listeners.WarningsAdapter;
import app.ui.listeners.LinesWarningsAdapter;
import app.ui.listeners.StopsWarningsAdapter;
import app.ui.directions.DirectionLinesAdapter;
import app.ui.directions.DirectionStopsAdapter;
import app.ui.directions.DirectionsAdapter;
import app.ui.downstream.StopDownstreamAdapter;
import app.ui.routes.RoutesAdapter;
import app.ui.trajectory.TrajectoryStopAdapter;

public final class ActivityComponentImpl extends ActivityComponentBase {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ActivityComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  /**
   * Delegates to the retained component, so the view-model key set is defined in one place only.
   */
  @Override
  public final q8.a_2.c_2 a() {
    return activityRetainedComponent.a();
  }

  /**
   * The unnamed overrides in this class have no members to set, so they do nothing.
   */
  @Override
  public final void b() {
  }

  @Override
  public final void c() {
  }

  @Override
  public final void injectMultipleWarningDialog(MultipleWarningDialog dialog) {
    Context context = singletonComponent.applicationModule.a;
    o.e_2.k(context);
    // Each injection creates a new adapter, so no two dialogs share one.
    dialog.warningListAdapter = new WarningListAdapter(context);
  }

  @Override
  public final void injectDirectionsFragment(DirectionsFragment fragment) {
    // These three adapters take no context, so the singleton component is not read.
    fragment.directionsAdapter = new DirectionsAdapter();
    fragment.stopsAdapter = new DirectionStopsAdapter();
    fragment.linesAdapter = new DirectionLinesAdapter();
  }

  @Override
  public final void f() {
  }

  @Override
  public final void g() {
  }

  @Override
  public final void injectStopDownstreamFragment(StopDownstreamFragment fragment) {
    Context context = singletonComponent.applicationModule.a;
    o.e_2.k(context);
    fragment.adapter = new StopDownstreamAdapter(context);
  }

  @Override
  public final void i() {
  }

  @Override
  public final void injectTimetableFragment(TimetableFragment fragment) {
    // Reads the context once for each adapter and runs the same check before each read.
    SingletonComponentImpl component = singletonComponent;
    Context context = component.applicationModule.a;
    o.e_2.k(context);
    fragment.routeListAdapter = new RouteListAdapter(context);
    Context tripContext = component.applicationModule.a;
    o.e_2.k(tripContext);
    fragment.tripListAdapter = new TripListAdapter(tripContext);
  }

  @Override
  public final void k() {
  }

  @Override
  public final void injectTrajectoryFragment(TrajectoryFragment fragment) {
    // Same context pattern as the other adapter injections; each fragment gets its own adapter.
    Context context = singletonComponent.applicationModule.a;
    o.e_2.k(context);
    fragment.stopAdapter = new TrajectoryStopAdapter(context);
  }

  @Override
  public final void injectAlertsFragment(AlertsFragment fragment) {
    // Created without being kept
    new WarningsAdapter();
    fragment.alertsAdapter = new AlertsAdapter();
    fragment.linesWarningsAdapter = new LinesWarningsAdapter();
    fragment.stopsWarningsAdapter = new StopsWarningsAdapter();
  }

  @Override
  public final void injectRoutesFragment(RoutesFragment fragment) {
    Context context = singletonComponent.applicationModule.a;
    o.e_2.k(context);
    fragment.routesAdapter = new RoutesAdapter(context);
  }
}
