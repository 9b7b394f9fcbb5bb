/*
 * inject casts the given component to FavoriteFragment_GeneratedInjector and calls its single
 * method.
 */
package com.bratevio.sae.ui.home.stops_favorites;

import app.di.InjectedFragment;

/** Hilt's base for FavoriteFragment. */
public abstract class Hilt_FavoriteFragment extends InjectedFragment {
  @Override
  protected final void inject(Object component) {
    ((FavoriteFragment_GeneratedInjector) component).injectFavoriteFragment();
  }
}
