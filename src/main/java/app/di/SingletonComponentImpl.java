/*
 * Application-wide component holding the data module and the application context module, from
 * which it assembles repositories and use cases for view models. Its static factory methods take
 * the component as an argument and build a fresh object graph on each call, so nothing beyond the
 * two modules is held here. It also supplies the retained component builder and an empty fragment
 * context-fix flag set.
 */
package app.di;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

import com.bratevio.sae.provider.local.AppDatabase;
import com.bratevio.sae.provider.local.sources.ObneNexLocalDataSource;

import java.util.Collections;
import java.util.Set;

import app.api.service.TransitApi;
import app.data.repository.GpsPositionDataSource;
import app.data.repository.RoutesRepository;
import app.data.repository.StopRepository;
import app.module.DataModule;
import app.remote.BusGpsRepository;
import app.usecase.BusRealTimeUseCase;
import app.usecase.FavoritesUseCase;
import app.usecase.TrajectoryRepository;

public final class SingletonComponentImpl extends SingletonComponentBase {
  public final SingletonComponentImpl selfComponent = this;

  public final ApplicationContextModule applicationModule;

  public final DataModule dataModule;

  public SingletonComponentImpl(DataModule dataModule, ApplicationContextModule applicationContextModuleParam) {
    this.applicationModule = applicationContextModuleParam;
    this.dataModule = dataModule;
  }

  /**
   * A TrajectoryRepository around a RoutesRepository. Each call builds the whole chain anew.
   */
  public static TrajectoryRepository createTrajectoryRepository(SingletonComponentImpl component) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
    // Throws a NullPointerException if the module yields no context, before any repository is
    // built.
    Preconditions.checkNotNullFromProvides(context);
    DataModule dataModule = component.dataModule;
    // The same context goes to both the transit repository and the routes repository wrapping it.
    return new TrajectoryRepository(new RoutesRepository(context, DataModule.provideTransitRepository(context, dataModule.provideTransitApi())));
  }

  public static BusRealTimeUseCase createBusRealTimeUseCase(SingletonComponentImpl component) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
    Preconditions.checkNotNullFromProvides(context);
    TransitApi api = component.dataModule.provideTransitApi();
    // The GPS data source and the bus GPS repository behind it share one context and one API
    // object.
    return new BusRealTimeUseCase(new GpsPositionDataSource(context, new BusGpsRepository(context, api)));
  }

  public static FavoritesUseCase createFavoritesUseCase(SingletonComponentImpl component) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
    Preconditions.checkNotNullFromProvides(context);
    TransitApi api = component.dataModule.provideTransitApi();
    app.remote.StopRepository remoteStopRepository = new app.remote.StopRepository(context, api);
    // One database for the whole app.
    AppDatabase database = AppDatabase.Companion.getInstance(context);
    ObneNexLocalDataSource localDataSource = new ObneNexLocalDataSource(context, database);
    // The stop repository combines the remote source and the database-backed local source.
    return new FavoritesUseCase(new StopRepository(context, remoteStopRepository, localDataSource));
  }

  @Override
  public final void inject() {
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    // An empty set leaves the fragment context fix at its default.
    return Collections.emptySet();
  }

  @Override
  public final ActivityRetainedBuilder retainedComponentBuilder() {
    // Each call returns a new retained builder over this component.
    return new ActivityRetainedBuilder(selfComponent);
  }
}
