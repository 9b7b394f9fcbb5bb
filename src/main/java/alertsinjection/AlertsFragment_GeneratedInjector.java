package alertsinjection;

import com.bratevio.sae.ui.alerts.AlertsFragment;

/** Sets the @Inject members of AlertsFragment; the fragment component implements it. */
public interface AlertsFragment_GeneratedInjector {
  void injectAlertsFragment(AlertsFragment fragment);
}
