package app.di;

import com.bratevio.sae.ui.alerts.AlertsFragment_GeneratedInjector;
import com.bratevio.sae.ui.routes.directions.DirectionsFragment_GeneratedInjector;
import com.bratevio.sae.ui.routes.stopDetail.StopDetailFragment_GeneratedInjector;
import com.bratevio.sae.ui.routes.stopDetail.stopDownstream.StopDownstreamFragment_GeneratedInjector;
import com.bratevio.sae.ui.home.HomeFragment_GeneratedInjector;
import com.bratevio.sae.ui.home.stops_favorites.FavoriteFragment_GeneratedInjector;
import com.bratevio.sae.ui.routes.routesList.RoutesFragment_GeneratedInjector;
import com.bratevio.sae.ui.valroMex.ValroMexFragment_GeneratedInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import com.bratevio.sae.ui.custom_views.MultipleWarningDialog_GeneratedInjector;
import com.bratevio.sae.ui.favorites.FavoritesFragment_GeneratedInjector;
import com.bratevio.sae.ui.routes.stopDetail.busRealTime.BusRealTimeFragment_GeneratedInjector;
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableFragment_GeneratedInjector;
import com.bratevio.sae.ui.routes.trajectory.TrajectoryFragment_GeneratedInjector;

/**
 * Has no members; it only bundles the interfaces that FragmentComponentImpl overrides.
 */
public abstract class FragmentComponentBase implements AlertsFragment_GeneratedInjector,
    BusRealTimeFragment_GeneratedInjector, DirectionsFragment_GeneratedInjector, FavoriteFragment_GeneratedInjector,
    FavoritesFragment_GeneratedInjector, HomeFragment_GeneratedInjector, MultipleWarningDialog_GeneratedInjector,
    RoutesFragment_GeneratedInjector, StopDetailFragment_GeneratedInjector, StopDownstreamFragment_GeneratedInjector,
    TimetableFragment_GeneratedInjector, TrajectoryFragment_GeneratedInjector, ValroMexFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
