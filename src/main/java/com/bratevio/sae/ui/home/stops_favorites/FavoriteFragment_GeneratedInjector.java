package com.bratevio.sae.ui.home.stops_favorites;

/** Sets the @Inject members of FavoriteFragment; the fragment component implements it. */
public interface FavoriteFragment_GeneratedInjector {
  void injectFavoriteFragment();
}
