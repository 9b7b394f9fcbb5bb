package com.bratevio.sae.ui.routes.stopDetail;

/** Sets the @Inject members of StopDetailFragment; the fragment component implements it. */
public interface StopDetailFragment_GeneratedInjector {
  void injectStopDetailFragment();
}
