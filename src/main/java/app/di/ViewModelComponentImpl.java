/*
 * Builds each Hilt view model the app declares, from a map of class names to providers. Hilt reads
 * the map from getHiltViewModelMap and calls a provider's get when that view model is needed. The
 * provider's id picks a switch case that assembles the view model and its whole dependency chain
 * from the singleton component's modules. No dependency is cached: every get builds new
 * repositories and use cases, and view models needing the same use case each receive separate
 * instances.
 */
package app.di;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import androidx.lifecycle.ViewModel;

import com.bratevio.sae.ui.MainViewModel;
import com.bratevio.sae.ui.alerts.AlertsViewModel;
import com.bratevio.sae.ui.favorites.FavoritesViewModel;
import com.bratevio.sae.ui.home.HomeViewModel;
import com.bratevio.sae.ui.home.stops_favorites.FavoriteViewModel;
import com.bratevio.sae.ui.valroMex.ValroMexViewModel;
import com.bratevio.sae.ui.routes.directions.DirectionsViewModel;
import com.bratevio.sae.ui.routes.routesList.RoutesViewModel;
import com.bratevio.sae.ui.routes.stopDetail.StopDetailViewModel;
import com.bratevio.sae.ui.routes.stopDetail.busRealTime.BusRealTimeViewModel;
import com.bratevio.sae.ui.routes.stopDetail.stopDownstream.StopDownstreamViewModel;
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableViewModel;
import com.bratevio.sae.ui.routes.trajectory.TrajectoryViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.MapBuilder;

import app.alerts.AlertsChecker;
import app.api.service.TransitApi;
import app.data.repository.AlertsRepository;
import app.data.repository.RoutesRepository;
import app.module.DataModule;
import app.remote.TransitRepository;
import app.remote.WarningRepository;
import app.usecase.AlertsUseCase;
import app.usecase.BusRealTimeUseCase;
import app.usecase.FavoritesUseCase;
import app.usecase.TrajectoryRepository;
import app.usecase.RoutesUseCase;

/**
 * One provider field per view model, all set in the constructor and read by getHiltViewModelMap.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {
  /**
   * Raw-typed, so get returns an Object that the map hands out as a ViewModel.
   */
  public SwitchingProvider alertsViewModelProvider;

  public SwitchingProvider busRealTimeViewModelProvider;

  public SwitchingProvider directionsViewModelProvider;

  public SwitchingProvider favoriteViewModelProvider;

  public SwitchingProvider favoritesViewModelProvider;

  public SwitchingProvider homeViewModelProvider;

  public SwitchingProvider valroMexViewModelProvider;

  public SwitchingProvider mainViewModelProvider;

  public SwitchingProvider routesViewModelProvider;

  public SwitchingProvider stopDetailViewModelProvider;

  public SwitchingProvider stopDownstreamViewModelProvider;

  public SwitchingProvider timetableViewModelProvider;

  public SwitchingProvider trajectoryViewModelProvider;

  /**
   * Ids 0 to 12 select the case in SwitchingProvider.get. Each id must match the view model whose
   * key that provider is stored under in getHiltViewModelMap().
   */
  public ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    // Every provider shares the same singleton component; only the id differs.
    alertsViewModelProvider = new SwitchingProvider<>(singletonComponent, 0);
    busRealTimeViewModelProvider = new SwitchingProvider<>(singletonComponent, 1);
    directionsViewModelProvider = new SwitchingProvider<>(singletonComponent, 2);
    favoriteViewModelProvider = new SwitchingProvider<>(singletonComponent, 3);
    favoritesViewModelProvider = new SwitchingProvider<>(singletonComponent, 4);
    homeViewModelProvider = new SwitchingProvider<>(singletonComponent, 5);
    valroMexViewModelProvider = new SwitchingProvider<>(singletonComponent, 6);
    mainViewModelProvider = new SwitchingProvider<>(singletonComponent, 7);
    routesViewModelProvider = new SwitchingProvider<>(singletonComponent, 8);
    stopDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, 9);
    stopDownstreamViewModelProvider = new SwitchingProvider<>(singletonComponent, 10);
    timetableViewModelProvider = new SwitchingProvider<>(singletonComponent, 11);
    // Id 12 is the last; SwitchingProvider.get has cases up to 12 only.
    trajectoryViewModelProvider = new SwitchingProvider<>(singletonComponent, 12);
  }

  /**
   * Builds a new map on each call, holding the providers the constructor made; the providers
   * themselves are not recreated.
   */
  @Override
  public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // Keys are the same thirteen class names listed in
    // ActivityComponentImpl.getHiltInternalFactoryFactory, in the same order. Adding a view model means adding it in both places and giving it a new case.
    MapBuilder<String, Provider<ViewModel>> mapBuilder = MapBuilder.newMapBuilder(13);
    mapBuilder.put("com.bratevio.sae.ui.alerts.AlertsViewModel", alertsViewModelProvider);
    mapBuilder.put("com.bratevio.sae.ui.routes.stopDetail.busRealTime.BusRealTimeViewModel", busRealTimeViewModelProvider);
    mapBuilder.put("com.bratevio.sae.ui.routes.directions.DirectionsViewModel", directionsViewModelProvider);
    mapBuilder.put("com.bratevio.sae.ui.home.stops_favorites.FavoriteViewModel", favoriteViewModelProvider);
    mapBuilder.put("com.bratevio.sae.ui.favorites.FavoritesViewModel", favoritesViewModelProvider);
    mapBuilder.put("com.bratevio.sae.ui.home.HomeViewModel", homeViewModelProvider);
    mapBuilder.put("com.bratevio.sae.ui.valroMex.ValroMexViewModel", valroMexViewModelProvider);
    mapBuilder.put("com.bratevio.sae.ui.MainViewModel", mainViewModelProvider);
    mapBuilder.put("com.bratevio.sae.ui.routes.routesList.RoutesViewModel", routesViewModelProvider);
    mapBuilder.put("com.bratevio.sae.ui.routes.stopDetail.StopDetailViewModel", stopDetailViewModelProvider);
    mapBuilder.put("com.bratevio.sae.ui.routes.stopDetail.stopDownstream.StopDownstreamViewModel", stopDownstreamViewModelProvider);
    mapBuilder.put("com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableViewModel", timetableViewModelProvider);
    mapBuilder.put("com.bratevio.sae.ui.routes.trajectory.TrajectoryViewModel", trajectoryViewModelProvider);
    // A read-only map, or the empty map when no entry was added.
    return mapBuilder.build();
  }

  /**
   * Constructs view models by id with no caching; get may be called many times, each time
   * producing a new object.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Source of both modules that every case reads.
     */
    public final SingletonComponentImpl singletonComponent;

    public final int id;

    /**
     * The id is fixed for the provider's life, so each provider always builds the same view model
     * type.
     */
    public SwitchingProvider(SingletonComponentImpl singletonComponent, int id) {
      this.singletonComponent = singletonComponent;
      this.id = id;
    }

    @Override
    public final T get() {
      // Each get builds a new view model and dependency chain; nothing is reused between calls.
      // For example, a provider with id 8 yields a RoutesViewModel over a fresh RoutesUseCase,
      // RoutesRepository and TransitRepository.
      switch (id) {
        // Id 0 is the alerts view model, matching the first map entry.
        case 0:
          {
            // Chain for alerts: API, then warning repository, then alerts repository; no context
            // is needed.
            TransitApi api = singletonComponent.dataModule.provideTransitApi();
            WarningRepository warningRepository = new WarningRepository(api);
            AlertsRepository alertsRepository = new AlertsRepository(warningRepository);
            // The cast to T is unchecked; callers read the result as a ViewModel through the map.
            return (T) new AlertsViewModel(alertsRepository);
          }
        case 1:
          {
            // Both dependencies are built independently, each calling provideTransitApi on its
            // own.
            TrajectoryRepository trajectoryRepository = SingletonComponentImpl.createTrajectoryRepository(singletonComponent);
            BusRealTimeUseCase busRealTimeUseCase = SingletonComponentImpl.createBusRealTimeUseCase(singletonComponent);
            return (T) new BusRealTimeViewModel(trajectoryRepository, busRealTimeUseCase);
          }
        case 2:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(context);
            DataModule dataModule = singletonComponent.dataModule;
            // The transit repository comes from the data module's static provider, given the
            // context and API; the routes use case wraps it through a RoutesRepository.
            TransitRepository transitRepository = DataModule.provideTransitRepository(context, dataModule.provideTransitApi());
            RoutesRepository routesRepository = new RoutesRepository(context, transitRepository);
            RoutesUseCase routesUseCase = new RoutesUseCase(routesRepository);
            return (T) new DirectionsViewModel(routesUseCase);
          }
        // Cases 3 to 5 each call createFavoritesUseCase, so every one of these view models gets its
        // own FavoritesUseCase.
        case 3:
          {
            FavoritesUseCase favoritesUseCase = SingletonComponentImpl.createFavoritesUseCase(singletonComponent);
            return (T) new FavoriteViewModel(favoritesUseCase);
          }
        case 4:
          {
            FavoritesUseCase favoritesUseCase = SingletonComponentImpl.createFavoritesUseCase(singletonComponent);
            // Same recipe as case 3; only the view model class differs.
            return (T) new FavoritesViewModel(favoritesUseCase);
          }
        case 5:
          {
            FavoritesUseCase favoritesUseCase = SingletonComponentImpl.createFavoritesUseCase(singletonComponent);
            // HomeViewModel takes the same single dependency as the two favorites view models
            // above.
            return (T) new HomeViewModel(favoritesUseCase);
          }
        case 6:
          {
            // Takes no constructor arguments, so no dependencies are built.
            return (T) new ValroMexViewModel();
          }
        case 7:
          {
            // The main view model needs three separately built parts: a trajectory repository, an
            // alerts use case and an alerts checker.
            TrajectoryRepository trajectoryRepository = SingletonComponentImpl.createTrajectoryRepository(singletonComponent);
            DataModule dataModule = singletonComponent.dataModule;
            TransitApi api = dataModule.provideTransitApi();
            WarningRepository warningRepository = new WarningRepository(api);
            AlertsRepository alertsRepository = new AlertsRepository(warningRepository);
            AlertsUseCase alertsUseCase = new AlertsUseCase(alertsRepository);
            // The checker gets its own warning and alerts repositories rather than the ones behind
            // alertsUseCase, with provideTransitApi called a second time.
            TransitApi checkerApi = dataModule.provideTransitApi();
            WarningRepository checkerWarningRepository = new WarningRepository(checkerApi);
            AlertsRepository checkerAlertsRepository = new AlertsRepository(checkerWarningRepository);
            AlertsChecker alertsChecker = new AlertsChecker(checkerAlertsRepository);
            return (T) new MainViewModel(trajectoryRepository, alertsUseCase, alertsChecker);
          }
        case 8:
          {
            // Same chain as case 2, ending in a RoutesViewModel instead of a DirectionsViewModel.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(context);
            DataModule dataModule = singletonComponent.dataModule;
            TransitRepository transitRepository = DataModule.provideTransitRepository(context, dataModule.provideTransitApi());
            RoutesRepository routesRepository = new RoutesRepository(context, transitRepository);
            RoutesUseCase routesUseCase = new RoutesUseCase(routesRepository);
            return (T) new RoutesViewModel(routesUseCase);
          }
        case 9:
          {
            // Favorites use case first, then trajectory repository; the two share no objects.
            FavoritesUseCase favoritesUseCase = SingletonComponentImpl.createFavoritesUseCase(singletonComponent);
            TrajectoryRepository trajectoryRepository = SingletonComponentImpl.createTrajectoryRepository(singletonComponent);
            return (T) new StopDetailViewModel(favoritesUseCase, trajectoryRepository);
          }
        case 10:
          {
            // Routes chain as in case 8, plus a separately built favorites use case.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(context);
            DataModule dataModule = singletonComponent.dataModule;
            TransitRepository transitRepository = DataModule.provideTransitRepository(context, dataModule.provideTransitApi());
            RoutesRepository routesRepository = new RoutesRepository(context, transitRepository);
            RoutesUseCase routesUseCase = new RoutesUseCase(routesRepository);
            // A favorites chain separate from any other view model's.
            FavoritesUseCase favoritesUseCase = SingletonComponentImpl.createFavoritesUseCase(singletonComponent);
            return (T) new StopDownstreamViewModel(routesUseCase, favoritesUseCase);
          }
        case 11:
          {
            // Timetable needs routes, trajectory and favorites; each is assembled here from
            // scratch.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(context);
            DataModule dataModule = singletonComponent.dataModule;
            TransitRepository transitRepository = DataModule.provideTransitRepository(context, dataModule.provideTransitApi());
            RoutesRepository routesRepository = new RoutesRepository(context, transitRepository);
            // RoutesUseCase for the timetable, built over the first transit repository.
            RoutesUseCase routesUseCase = new RoutesUseCase(routesRepository);
            // Builds a second TransitRepository and RoutesRepository for the stops repository
            // instead of reusing the ones behind routesUseCase. The result matches what
            // createTrajectoryRepository returns.
            Context trajectoryContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
            Preconditions.checkNotNullFromProvides(trajectoryContext);
            TransitRepository trajectoryTransitRepository = DataModule.provideTransitRepository(trajectoryContext, dataModule.provideTransitApi());
            RoutesRepository trajectoryRoutesRepository = new RoutesRepository(trajectoryContext, trajectoryTransitRepository);
            TrajectoryRepository trajectoryRepository = new TrajectoryRepository(trajectoryRoutesRepository);
            // A third independent chain, made by createFavoritesUseCase.
            FavoritesUseCase favoritesUseCase = SingletonComponentImpl.createFavoritesUseCase(singletonComponent);
            return (T) new TimetableViewModel(routesUseCase, trajectoryRepository, favoritesUseCase);
          }
        case 12:
          {
            // Same dependencies as case 1, given to a TrajectoryViewModel.
            TrajectoryRepository trajectoryRepository = SingletonComponentImpl.createTrajectoryRepository(singletonComponent);
            BusRealTimeUseCase busRealTimeUseCase = SingletonComponentImpl.createBusRealTimeUseCase(singletonComponent);
            return (T) new TrajectoryViewModel(trajectoryRepository, busRealTimeUseCase);
          }
        default:
          // Reached only for an id outside 0 to 12. The constructor never creates such a provider,
          // so any new id needs a matching case here.
          throw new AssertionError(id);
      }
    }
  }
}
