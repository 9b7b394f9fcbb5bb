package favoritesinjection;

/** Sets the @Inject members of FavoritesFragment; the fragment component implements it. */
public interface FavoritesFragment_GeneratedInjector {
  void injectFavoritesFragment();
}
