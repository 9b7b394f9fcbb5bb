package app.directions.args;

import com.bratevio.sae.ui.routes.directions.DirectionsFragment;

/**
 * Implementations supply DirectionsFragment's dependencies through injectDirectionsFragment.
 */
public interface DirectionsFragmentInjector {
    void injectDirectionsFragment(DirectionsFragment fragment);
}
