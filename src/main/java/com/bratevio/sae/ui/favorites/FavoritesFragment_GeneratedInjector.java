package com.bratevio.sae.ui.favorites;

/** Sets the @Inject members of FavoritesFragment; the fragment component implements it. */
public interface FavoritesFragment_GeneratedInjector {
  void injectFavoritesFragment();
}
