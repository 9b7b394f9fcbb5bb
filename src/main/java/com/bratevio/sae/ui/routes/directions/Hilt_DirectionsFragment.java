/*
 * inject casts the component to DirectionsFragment's injector and passes itself, cast to
 * DirectionsFragment, to be filled.
 */
package com.bratevio.sae.ui.routes.directions;

import app.di.InjectedFragment;

/** Hilt's base for DirectionsFragment. */
public abstract class Hilt_DirectionsFragment extends InjectedFragment {
  @Override
  protected final void inject(Object component) {
    ((DirectionsFragment_GeneratedInjector) component).injectDirectionsFragment((DirectionsFragment) this);
  }
}
