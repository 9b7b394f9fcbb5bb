package com.bratevio.sae.ui.alerts;

/** Sets the @Inject members of AlertsFragment; the fragment component implements it. */
public interface AlertsFragment_GeneratedInjector {
  void injectAlertsFragment(AlertsFragment fragment);
}
