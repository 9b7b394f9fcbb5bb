package com.bratevio.sae.ui.routes.directions;

/** Sets the @Inject members of DirectionsFragment; the fragment component implements it. */
public interface DirectionsFragment_GeneratedInjector {
    void injectDirectionsFragment(DirectionsFragment fragment);
}
