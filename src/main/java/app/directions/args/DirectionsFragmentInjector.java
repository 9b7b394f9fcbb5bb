package app.directions.args;

import com.bratevio.sae.ui.routes.directions.DirectionsFragment;

/**
 * Implementations supply DirectionsFragment's dependencies through injectInto.
 */
public interface DirectionsFragmentInjector {
    void injectInto(DirectionsFragment fragment);
}
