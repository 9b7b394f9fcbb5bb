package app.di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActivityRetainedComponentImpl extends ViewModelComponentBase {
  public final ActivityRetainedComponentImpl selfComponent = this;

  public final SingletonComponentImpl singletonComponent;

  public final ServiceComponentImpl activityRetainedComponent;

  public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent,
      ServiceComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public final q8.a_2.c_2 a() {
    // The capacity of 13 matches the entries below. The same class names key the providers in
    // ViewModelComponentImpl.a, so keep both lists in step.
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
    // Picks the smallest read-only set that fits. Duplicate names would collapse into one entry in
    // the HashSet.
    Set set = list.isEmpty() ? Collections.emptySet()
        : list.size() == 1 ? Collections.singleton(list.get(0))
        : Collections.unmodifiableSet(new HashSet<>(list));
    return new q8.a_2.c_2(set, new ViewModelComponentHolder(singletonComponent, activityRetainedComponent));
  }

  /**
   * Both retention hooks do nothing.
   */
  @Override
  public final void stopRetained() {
  }

  @Override
  public final void startRetained() {
  }

  @Override
  public final ActivityComponentBuilder d() {
    // Passes selfComponent, so every builder made here points back to this same instance.
    return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent, selfComponent);
  }
}
