package com.bratevio.sae.ui.home;

/** Sets the @Inject members of HomeFragment; the fragment component implements it. */
public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment();
}
