package com.bratevio.sae.ui.valroMex;

/** Sets the @Inject members of ValroMexFragment; the fragment component implements it. */
public interface ValroMexFragment_GeneratedInjector {
  void injectValroMexFragment();
}
