package com.bratevio.sae.ui.routes.routesList;

/** Sets the @Inject members of RoutesFragment; the fragment component implements it. */
public interface RoutesFragment_GeneratedInjector {
  void injectRoutesFragment(RoutesFragment fragment);
}
