/*
 * Activity-scoped component that tells Hilt which view model classes it can build, and hands out
 * builders for view model and fragment components. It keeps the singleton and activity-retained
 * parents and passes them down to each child builder it creates. Fragment builders also get this
 * component as their activity parent.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActivityComponentImpl extends ActivityComponentBase {
  /**
   * Same object as this, passed to child builders as the activity parent.
   */
  public final ActivityComponentImpl selfComponent = this;

  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ActivityComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The capacity of 13 matches the entries below. The same class names key the providers in
    // ViewModelComponentImpl.getHiltViewModelMap, so keep both lists in step.
    List list = new ArrayList<>(13);
    list.add("com.bratevio.sae.ui.alerts.AlertsViewModel");
    list.add("com.bratevio.sae.ui.routes.stopDetail.busRealTime.BusRealTimeViewModel");
    list.add("com.bratevio.sae.ui.routes.directions.DirectionsViewModel");
    list.add("com.bratevio.sae.ui.home.stops_favorites.FavoriteViewModel");
    list.add("com.bratevio.sae.ui.favorites.FavoritesViewModel");
    list.add("com.bratevio.sae.ui.home.HomeViewModel");
    list.add("com.bratevio.sae.ui.valroMex.ValroMexViewModel");
    list.add("com.bratevio.sae.ui.MainViewModel");
    list.add("com.bratevio.sae.ui.routes.routesList.RoutesViewModel");
    list.add("com.bratevio.sae.ui.routes.stopDetail.StopDetailViewModel");
    list.add("com.bratevio.sae.ui.routes.stopDetail.stopDownstream.StopDownstreamViewModel");
    list.add("com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableViewModel");
    list.add("com.bratevio.sae.ui.routes.trajectory.TrajectoryViewModel");
    // Picks the smallest set form. With the thirteen names above the size is 13, so the read-only
    // HashSet branch is the one taken. The empty and single-element branches matter only if the
    // list shrinks to zero or one entry.
    Set set = list.isEmpty() ? Collections.emptySet()
        : list.size() == 1 ? Collections.singleton(list.get(0))
        : Collections.unmodifiableSet(new HashSet<>(list));
    // The name set and a new ViewModelComponentBuilder are combined into Hilt's factory factory;
    // each call builds a fresh set and a fresh builder.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(set,
        new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
  }

  /**
   * MainActivity has no members to inject, so this does nothing.
   */
  @Override
  public final void injectMainActivity() {
  }

  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    // The fragment builder gets this component as its activity parent, alongside the two outer
    // components.
    return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, selfComponent);
  }
}
