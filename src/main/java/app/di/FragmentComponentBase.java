package app.di;

import com.bratevio.sae.ui.alerts.AlertsFragment_GeneratedInjector;
import app.directions.args.DirectionsFragmentInjector;
import app.nav.stopdetail.FragmentInjectorOne;
import app.nav.stopdownstream.StopDownstreamNavigator;
import com.bratevio.sae.ui.home.HomeFragment_GeneratedInjector;
import com.bratevio.sae.ui.home.stops_favorites.FavoriteFragment_GeneratedInjector;
import com.bratevio.sae.ui.routes.routesList.RoutesFragment_GeneratedInjector;
import com.bratevio.sae.ui.valroMex.ValroMexFragment_GeneratedInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import com.bratevio.sae.ui.custom_views.MultipleWarningDialog_GeneratedInjector;
import com.bratevio.sae.ui.favorites.FavoritesFragment_GeneratedInjector;
import polling.FragmentInjectorTwo;
import timetable.FragmentInjectorFour;
import trajectory.TrajectoryBinder;

/**
 * Has no members; it only bundles the interfaces that FragmentComponentImpl overrides.
 */
public abstract class FragmentComponentBase implements AlertsFragment_GeneratedInjector, FragmentInjectorTwo, DirectionsFragmentInjector,
    FavoriteFragment_GeneratedInjector, FavoritesFragment_GeneratedInjector, HomeFragment_GeneratedInjector, MultipleWarningDialog_GeneratedInjector,
    RoutesFragment_GeneratedInjector, FragmentInjectorOne, StopDownstreamNavigator, FragmentInjectorFour, TrajectoryBinder,
    ValroMexFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
