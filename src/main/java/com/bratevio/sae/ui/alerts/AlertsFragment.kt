/*
 * Shows warnings in three lists (general, lines and stops), each inside its own section, plus a
 * no-alerts panel and a loading indicator. onCreateView inflates the layout, builds the binding by
 * hand and attaches the injected adapters. onViewCreated then starts the view model's warning load
 * and observes its state and events LiveData. Each GetWarnings state replaces adapter contents and
 * toggles section visibility, while events only show or hide the progress bar. The binding and
 * adapters must exist before the observers fire, which the fixed order of onCreateView before
 * onViewCreated ensures.
 */
package com.bratevio.sae.ui.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FragmentAlertsBinding
import app.ui.listeners.LinesWarningsAdapter
import app.ui.listeners.StopsWarningsAdapter
import app.ui.listeners.WarningsAdapter
import com.bratevio.haro.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class AlertsFragment : Hilt_AlertsFragment() {
    /**
     * Assigned in onCreateView, so reading it before then throws because it is lateinit.
     */
    lateinit var binding: FragmentAlertsBinding

    /**
     * Injected by Hilt, and the same instance is refilled by every GetWarnings state rather than
     * replaced.
     */
    @Inject
    lateinit var generalWarningsAdapter: WarningsAdapter

    @Inject
    lateinit var stopsWarningsAdapter: StopsWarningsAdapter

    @Inject
    lateinit var linesWarningsAdapter: LinesWarningsAdapter

    /**
     * Scoped to this fragment by viewModels(), so it survives view recreation but not the fragment
     * itself.
     */
    private val viewModel: AlertsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_alerts, null, false)

        // Binding fails on the first required view missing from the layout
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        // Each lookup throws missingView for its own ID if absent, so the first missing ID in this
        // order is the one reported.
        val alertsLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.alertsLoading)
            ?: throw missingView(R.id.alertsLoading)
        val clGeneralWarnings =
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_general_warnings)
                ?: throw missingView(R.id.cl_general_warnings)
        val clLinesWarnings =
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_lines_warnings)
                ?: throw missingView(R.id.cl_lines_warnings)
        val clNoAlerts = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_no_alerts)
            ?: throw missingView(R.id.cl_no_alerts)
        val clStopsWarnings =
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_stops_warnings)
                ?: throw missingView(R.id.cl_stops_warnings)
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        val generalAlertsListView =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.generalAlertsListView)
                ?: throw missingView(R.id.generalAlertsListView)
        // The title and icon views are only checked for presence, and the binding does not keep
        // them.
        ViewBindings.findChildViewById<TextView>(view, R.id.general_title)
            ?: throw missingView(R.id.general_title)
        ViewBindings.findChildViewById<ImageView>(view, R.id.icon_no_alerts)
            ?: throw missingView(R.id.icon_no_alerts)
        val linesAlertsListView =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.linesAlertsListView)
                ?: throw missingView(R.id.linesAlertsListView)
        ViewBindings.findChildViewById<TextView>(view, R.id.lines_title)
            ?: throw missingView(R.id.lines_title)
        val stopsAlertsListView =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.stopsAlertsListView)
                ?: throw missingView(R.id.stopsAlertsListView)
        ViewBindings.findChildViewById<TextView>(view, R.id.stops_title)
            ?: throw missingView(R.id.stops_title)

        // Nine views go into the binding: the root, the progress bar, four sections and three
        // lists, without the four checked-only views.
        binding = FragmentAlertsBinding(
            root,
            alertsLoading,
            clGeneralWarnings,
            clLinesWarnings,
            clNoAlerts,
            clStopsWarnings,
            generalAlertsListView,
            linesAlertsListView,
            stopsAlertsListView
        )
        // Each list gets its injected adapter and a vertical LinearLayoutManager here, so updateUI
        // only has to change adapter data.
        binding.generalAlertsListView.adapter = generalWarningsAdapter
        binding.generalAlertsListView.layoutManager = LinearLayoutManager(requireContext())
        binding.linesAlertsListView.adapter = linesWarningsAdapter
        binding.linesAlertsListView.layoutManager = LinearLayoutManager(requireContext())
        binding.stopsAlertsListView.adapter = stopsWarningsAdapter
        binding.stopsAlertsListView.layoutManager = LinearLayoutManager(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in viewModelScope rather than the view lifecycle, so the load keeps going if the
        // view is destroyed, and each new view starts another load.
        viewModel.viewModelScope.launch { viewModel.getWarnings() }
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and
        // LiveData hands the latest state and event to a newly created view.
        viewModel.state.observe(viewLifecycleOwner, ::updateUI)
        viewModel.events.observe(viewLifecycleOwner, ::handleEvents)
    }

    /**
     * GetAlerts leaves the views unchanged. For GetWarnings, an empty warnings list hides every
     * section and shows the no-alerts panel, while otherwise each section is shown only if its own
     * sublist is non-empty. For example, two line warnings and nothing else show only the lines
     * section. A non-empty warnings list with all three sublists empty hides every section and the
     * no-alerts panel.
     */
    private fun updateUI(state: AlertsViewModel.AlertsListHandler) {
        when (state) {
            is AlertsViewModel.AlertsListHandler.GetAlerts -> {}
            is AlertsViewModel.AlertsListHandler.GetWarnings -> {
                if (state.warnings.isNotEmpty()) {
                    binding.clNoAlerts.visibility = View.GONE
                    if (state.generalWarnings.isNotEmpty()) {
                        binding.clGeneralWarnings.visibility = View.VISIBLE
                        // The adapter's list is cleared, refilled and fully redrawn, so items from
                        // an earlier state do not remain.
                        generalWarningsAdapter.warnings.clear()
                        generalWarningsAdapter.warnings.addAll(state.generalWarnings)
                        generalWarningsAdapter.notifyDataSetChanged()
                    } else {
                        // Hiding does not clear the adapter, and its old items are replaced before
                        // the section is shown again.
                        binding.clGeneralWarnings.visibility = View.GONE
                    }

                    if (state.linesWarnings.isNotEmpty()) {
                        binding.clLinesWarnings.visibility = View.VISIBLE
                        linesWarningsAdapter.warnings.clear()
                        linesWarningsAdapter.warnings.addAll(state.linesWarnings)
                        linesWarningsAdapter.notifyDataSetChanged()
                    } else {
                        binding.clLinesWarnings.visibility = View.GONE
                    }

                    if (state.stopsWarnings.isNotEmpty()) {
                        binding.clStopsWarnings.visibility = View.VISIBLE
                        stopsWarningsAdapter.warnings.clear()
                        stopsWarningsAdapter.warnings.addAll(state.stopsWarnings)
                        stopsWarningsAdapter.notifyDataSetChanged()
                    } else {
                        binding.clStopsWarnings.visibility = View.GONE
                    }
                } else {
                    binding.clGeneralWarnings.visibility = View.GONE
                    binding.clLinesWarnings.visibility = View.GONE
                    binding.clStopsWarnings.visibility = View.GONE
                    binding.clNoAlerts.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Only toggles the progress bar, leaving the lists and sections untouched.
     */
    private fun handleEvents(events: AlertsViewModel.AlertsEvents) {
        when (events) {
            is AlertsViewModel.AlertsEvents.ShowLoading -> binding.alertsLoading.visibility =
                View.VISIBLE
            is AlertsViewModel.AlertsEvents.HideLoading -> binding.alertsLoading.visibility =
                View.GONE
        }
    }
}
