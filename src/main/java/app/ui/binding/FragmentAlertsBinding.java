/*
 * Holds the alerts screen's views as final fields, so the fragment reads them without lookups; the
 * constructor only stores them.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_alerts.xml: root, the loader, the general, lines, no-alerts and stops
 * sections, then the general, lines and stops lists.
 */
public final class FragmentAlertsBinding {

  public final ConstraintLayout clNoAlerts,clGeneralWarnings,root,clStopsWarnings,clLinesWarnings;

    public final ProgressBar alertsLoading;

    /**
     * The three lists are separate views, one per warnings section, each shown inside its own
     * section layout.
     */
    public final RecyclerView generalAlertsListView,linesAlertsListView,stopsAlertsListView;


  /**
   * Five parameters share ConstraintLayout and three share RecyclerView, so the compiler cannot
   * catch two swapped arguments. Callers must follow this exact parameter order, which differs
   * from the field declarations.
   */
  public FragmentAlertsBinding(ConstraintLayout root, ProgressBar alertsLoading, ConstraintLayout clGeneralWarnings, ConstraintLayout clLinesWarnings,
              ConstraintLayout clNoAlerts, ConstraintLayout clStopsWarnings, RecyclerView generalAlertsListView, RecyclerView linesAlertsListView, RecyclerView stopsAlertsListView) {
    this.root = root;
    this.alertsLoading = alertsLoading;
    this.clGeneralWarnings = clGeneralWarnings;
    this.clLinesWarnings = clLinesWarnings;
    this.clNoAlerts = clNoAlerts;
    this.clStopsWarnings = clStopsWarnings;
    this.generalAlertsListView = generalAlertsListView;
      this.linesAlertsListView = linesAlertsListView;
      this.stopsAlertsListView = stopsAlertsListView;
  }

}
