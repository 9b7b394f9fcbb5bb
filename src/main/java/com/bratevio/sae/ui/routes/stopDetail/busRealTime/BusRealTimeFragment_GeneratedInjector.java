package com.bratevio.sae.ui.routes.stopDetail.busRealTime;

/** Sets the @Inject members of BusRealTimeFragment; the fragment component implements it. */
public interface BusRealTimeFragment_GeneratedInjector {
  void injectBusRealTimeFragment();
}
