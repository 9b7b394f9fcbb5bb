/*
 * inject casts the component to RoutesFragment's injector and passes itself, cast to
 * RoutesFragment, for injection.
 */
package com.bratevio.sae.ui.routes.routesList;

import app.di.InjectedFragment;

/** Hilt's base for RoutesFragment. */
public abstract class Hilt_RoutesFragment extends InjectedFragment {
  @Override
  protected final void inject(Object component) {
    ((RoutesFragment_GeneratedInjector) component).injectRoutesFragment((RoutesFragment) this);
  }
}
