/*
 * Fills fragment and dialog fields with adapters when Hilt injects them.
 * FragmentComponentBuilder.build creates one instance per fragment, holding the singleton and
 * activity components. The singleton component supplies the application context through its
 * applicationModule, and the activity component supplies the view-model factory. Each inject
 * method builds its adapters with new and assigns public fields directly. Methods that need a
 * Context first read it and check that it is non-null, so a null context throws before the field
 * is set. Nothing is cached, so repeated injections create fresh adapters.
 */
package app.di;

import android.content.Context;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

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
import app.ui.listeners.WarningsAdapter;
import app.ui.listeners.LinesWarningsAdapter;
import app.ui.listeners.StopsWarningsAdapter;
import app.ui.directions.DirectionsAdapter;
import app.ui.downstream.StopDownstreamAdapter;
import app.ui.routes.RoutesAdapter;
import app.ui.trajectory.TrajectoryStopAdapter;

public final class FragmentComponentImpl extends FragmentComponentBase {
  /**
   * Read only for its applicationModule, the source of every Context handed to an adapter here.
   */
  public final SingletonComponentImpl singletonComponent;

  /**
   * Read only to delegate the view-model factory lookup.
   */
  public final ActivityComponentImpl activityComponent;

  public FragmentComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityComponentImpl activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;
  }

  /**
   * Delegates to the retained component, so the view-model key set is defined in one place only.
   */
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // A fragment's view models therefore get the same factory factory as its activity's view
    // models.
    return activityComponent.getHiltInternalFactoryFactory();
  }

  /**
   * The overrides without a parameter have no members to set, so they do nothing.
   */
  @Override
  public final void injectBusRealTimeFragment() {
  }

  @Override
  public final void injectFavoriteFragment() {
  }

  @Override
  public final void injectMultipleWarningDialog(MultipleWarningDialog dialog) {
    // The context is fetched again on each injection; the component keeps none of its own.
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
    // Dagger's check throws a NullPointerException on a null context, so the dialog's adapter
    // field is then left unassigned.
    Preconditions.checkNotNullFromProvides(context);
    // Each injection creates a new adapter, so no two dialogs share one.
    dialog.warningsAlertAdapter = new WarningListAdapter(context);
  }

  @Override
  public final void injectDirectionsFragment(DirectionsFragment fragment) {
    // These three adapters take no context, so the singleton component is not read.
    fragment.directionsOneWayAdapter = new DirectionsAdapter();
    // Each section needs its own instance because every DirectionsAdapter holds its own items list
    // and listener; one shared instance would show the same rows in all three sections.
    fragment.directionsReturnAdapter = new DirectionsAdapter();
    fragment.directionsCircularAdapter = new DirectionsAdapter();
  }

  @Override
  public final void injectFavoritesFragment() {
  }

  @Override
  public final void injectHomeFragment() {
  }

  @Override
  public final void injectStopDownstreamFragment(StopDownstreamFragment fragment) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
    Preconditions.checkNotNullFromProvides(context);
    // The adapter gets the application context from the singleton component, not the fragment's
    // wrapped context.
    fragment.adapter = new StopDownstreamAdapter(context);
  }

  @Override
  public final void injectValroMexFragment() {
  }

  @Override
  public final void injectTimetableFragment(TimetableFragment fragment) {
    // Reads the context once for each adapter and runs the same check before each read.
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
    Preconditions.checkNotNullFromProvides(context);
    fragment.routeListAdapter = new RouteListAdapter(context);
    // The trip adapter has its own lookup and check. If this one fails, routeListAdapter is
    // already set but tripListAdapter stays unset.
    Context tripContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
    Preconditions.checkNotNullFromProvides(tripContext);
    fragment.tripListAdapter = new TripListAdapter(tripContext);
  }

  @Override
  public final void injectStopDetailFragment() {
  }

  @Override
  public final void injectTrajectoryFragment(TrajectoryFragment fragment) {
    // Same context pattern as the other adapter injections; each fragment gets its own adapter.
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
    Preconditions.checkNotNullFromProvides(context);
    fragment.stopAdapter = new TrajectoryStopAdapter(context);
  }

  @Override
  public final void injectAlertsFragment(AlertsFragment fragment) {
    // These three adapters take no arguments: one each for the general, lines and stops warning
    // sections.
    fragment.generalWarningsAdapter = new WarningsAdapter();
    fragment.linesWarningsAdapter = new LinesWarningsAdapter();
    fragment.stopsWarningsAdapter = new StopsWarningsAdapter();
  }

  @Override
  public final void injectRoutesFragment(RoutesFragment fragment) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
    Preconditions.checkNotNullFromProvides(context);
    // Same lookup-and-check pattern as above; RoutesAdapter receives the application context.
    fragment.routesAdapter = new RoutesAdapter(context);
  }
}
