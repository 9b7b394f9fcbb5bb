/*
 * onViewCreated asks the view model for the trip named by the tripId argument. The trip that comes
 * back fills the route name, the colour and the injected adapter. Tapping a stop asks the view
 * model for that stop, and when it arrives a RouteDomain is built from the arguments, the stop and
 * the last trip before the stop detail opens. The loading state drives the progress bar, and
 * errors open a single dialog.
 */
package com.bratevio.sae.ui.routes.stopDetail.stopDownstream

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.nav.stopdownstream.ActionStopDownstreamFragmentToStopDetailFragment
import app.nav.stopdownstream.StopDownstreamFragmentArgs
import app.ui.downstream.StopDownstreamAdapter
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.InfoTripResponse
import com.bratevio.sae.model.domain.RouteDomain
import com.bratevio.sae.ui.custom_views.GenericDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The stops a trip still serves, with the route's name and colour; a stop opens its detail.
 */
@AndroidEntryPoint(Fragment::class)
class StopDownstreamFragment : Hilt_StopDownstreamFragment() {

    @Inject
    lateinit var adapter: StopDownstreamAdapter
    private val args: StopDownstreamFragmentArgs by navArgs()
    private val viewModel: StopDownstreamViewModel by viewModels()
    private var infoTrip: InfoTripResponse? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_stop_downstream, container, false)
        // The tapped stop comes back through mutableStopsList, not from this callback.
        adapter.onClickStop = { viewModel.getStop(it.stopId) }
        view.findViewById<RecyclerView>(R.id.downstream_stops).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@StopDownstreamFragment.adapter
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asked on every view creation, including the return from the stop detail.
        viewModel.getInfoTrip(args.tripId)
        viewModel.loadingState.observe(viewLifecycleOwner) {
            // Loading shows the bar; every other state hides it.
            view.findViewById<ProgressBar>(R.id.downstream_loading).visibility =
                if (it == StopDownstreamViewModel.LoadingState.Loading) View.VISIBLE else View.GONE
        }
        viewModel.mutableErrors.observe(viewLifecycleOwner) {
            // While a dialog is showing, further errors are dropped.
            if (!GenericDialog.isShowing) {
                GenericDialog().apply {
                    arguments = Bundle().apply { putString("DIALOG_MSG_KEY", this@StopDownstreamFragment.getString(R.string.error_stop_downstream)) }
                }.show(parentFragmentManager, "GenericMessageDialog")
            }
        }
        viewModel.mutableStopDownstreamList.observe(viewLifecycleOwner) {
            // Any other StopDownstreamList subtype makes the cast throw ClassCastException; a null
            // trip leaves the screen as it was.
            val trip = (it as StopDownstreamViewModel.StopDownstreamList.ShowStopDownstreamList).infoTrip ?: return@observe
            // Kept for the route built in the stop observer; until a trip arrives, that route's
            // names and colours are empty.
            infoTrip = trip
            view.findViewById<TextView>(R.id.downstream_line_name).text = trip.routeLongName
            // Blank keeps the layout's colour; otherwise the hex gets a '#', so "1A73E8" becomes
            // "#1A73E8".
            if (trip.routeColor.isNotBlank()) {
                view.findViewById<View>(R.id.downstream_line_color).setBackgroundColor(Color.parseColor("#" + trip.routeColor.trim()))
            }
            // The whole list is replaced, so there is no per-item diff.
            adapter.items.clear()
            adapter.items.addAll(trip.stops)
            adapter.notifyDataSetChanged()
        }
        viewModel.mutableStopsList.observe(viewLifecycleOwner) {
            // The reset below is delivered to this observer again and stops here at the null
            // check.
            val stop = (it as StopDownstreamViewModel.StopsList.GoToStopDetail).stop ?: return@observe
            // Consumed, so coming back does not open the stop again.
            viewModel.mutableStopsList.value = StopDownstreamViewModel.StopsList.GoToStopDetail(null)
            // Unlike asRoute, there is no fallback to the stop's first route: if no route of the
            // stop has args.routeId, the short name is left empty.
            val route = RouteDomain(
                routeId = args.routeId, feedId = stop.feedId, routeLongName = infoTrip?.routeLongName.orEmpty(),
                routeColor = infoTrip?.routeColor.orEmpty(), routeTextColor = infoTrip?.routeTextColor.orEmpty(),
                routeShortName = stop.routes?.firstOrNull { r -> r.routeId == args.routeId }?.routeShortName.orEmpty(),
                connections = stop.connections
            )
            // The same six arguments as the favourites path, so the stop detail receives the same
            // kind of route either way.
            findNavController().navigate(
                ActionStopDownstreamFragmentToStopDetailFragment(route, stop.stopId, stop.stopName, stop.stopLat, stop.stopLon, stop.directionId)
            )
        }
    }
}
