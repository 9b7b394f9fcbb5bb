/*
 * Shows a stop's timetable for one date: a horizontal row of route chips, the trips of the chosen
 * routes, a loading spinner and a favourite button. onCreateView reads the arguments and seeds
 * RouteCache.timetableRoutes from the connections JSON. onResume starts a load with a timed
 * refresh, and onPause cancels it through TimetableViewModel. Each timetable the ViewModel posts
 * is merged into the route cache, and refreshAdapter and updateFilters then rebuild both lists
 * from that cache. The favourite button opens a name dialog, and resetState updates favoriteStop
 * once the dialog is done.
 */
package com.bratevio.sae.ui.routes.stopDetail.timetable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.focus.RouteCache
import app.timetable.ui.RouteListAdapter
import app.timetable.ui.TripListAdapter
import app.ui.dispatch.CallbackDispatcher
import app.ui.handlers.ViewClickHandler
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.model.domain.Timetable
import com.bratevio.sae.provider.local.DataBaseConvertes
import com.bratevio.sae.ui.custom_views.EditTextDialog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import timetable.ItemClickedReference
import timetable.StopNameListener
import timetable.ViewAllRouteReference
import timetable.ViewBusRealTimeReference

/**
 * The timetable panel of the stop detail, for the date in its arguments: the stop's routes, which
 * show or hide their trips (and their line on the stop's map), and its trips in time order.
 */
@AndroidEntryPoint(Fragment::class)
class TimetableFragment : Hilt_TimetableFragment() {

    @Inject
    lateinit var routeListAdapter: RouteListAdapter

    @Inject
    lateinit var tripListAdapter: TripListAdapter
    lateinit var reviewManager: ReviewManager
    val viewModel: TimetableViewModel by viewModels()
    var stopId: String? = null
    var stopName: String? = null
    var agencyKey: String = ""
    var navigatedAway = false
    private var date = ""
    private var directionId = ""
    private var favoriteButton: Button? = null
    private var editedStop: Stop? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_timetable, container, false)
        val arguments = requireArguments()
        // The string under is_today_timetable is kept as the date that load passes on and compares
        // with today's date.
        date = arguments.getString("is_today_timetable").orEmpty()
        agencyKey = arguments.getString("feed_id").orEmpty()
        stopId = arguments.getString("stop_id")
        stopName = arguments.getString("stop_name")
        directionId = arguments.getString("direction_id").orEmpty()
        // The routes known so far (the stop's line's connections); the one the user came from, shown.
        val routeId = arguments.getString("route_id")
        // A null converter result becomes an empty list. A route starts shown only when
        // is_from_line is true and its routeId equals route_id. With is_from_line false every
        // route starts hidden, which updateFilters treats as showing all trips.
        RouteCache.timetableRoutes = DataBaseConvertes().listTimetableRouteFromJson(arguments.getString("connections")).orEmpty()
            .onEach { it.isActivated = arguments.getBoolean("is_from_line") && it.routeId == routeId }
        view.findViewById<TextView>(R.id.timetable_stop_name).text = stopName
        routeListAdapter.listener = ItemClickedReference(this)
        tripListAdapter.onSeeRouteListener = ViewAllRouteReference(this)
        tripListAdapter.onSeeBusRealTimeListener = ViewBusRealTimeReference(this)
        view.findViewById<RecyclerView>(R.id.timetable_routes).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = routeListAdapter
        }
        view.findViewById<RecyclerView>(R.id.timetable_trips).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = tripListAdapter
        }
        favoriteButton = view.findViewById<Button>(R.id.timetable_favorite).apply { setOnClickListener { editFavorite() } }
        view.findViewById<Button>(R.id.timetable_open_maps).setOnClickListener(ViewClickHandler(8, this))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner follows the loading flag: it is visible for true and gone for false.
        viewModel.loading.observe(viewLifecycleOwner) {
            view.findViewById<ProgressBar>(R.id.timetable_loading).visibility = if (it) View.VISIBLE else View.GONE
        }
        // Any error value shows the error text in timetable_empty. updateFilters later rewrites
        // that same view with the no-trips text and resets its visibility.
        viewModel.error.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.timetable_empty).apply {
                text = getString(R.string.error_timetable)
                visibility = View.VISIBLE
            }
        }
        viewModel.timetable.observe(viewLifecycleOwner, ::showTimetable)
        // The filled icon appears only when a stop is present and its isFavorite is true; a null
        // stop shows the outline icon.
        viewModel.favoriteStop.observe(viewLifecycleOwner) { stop ->
            val icon = if (stop?.isFavorite == true) R.drawable.ic_favorite else R.drawable.ic_favorite_border
            favoriteButton?.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        }
        // reviewManager is lateinit and assigned only here, so nothing may read it before
        // onViewCreated.
        reviewManager = ReviewManagerFactory.create(requireContext())
        // The review-flow completion goes to a CallbackDispatcher with NO_FLAG. The cast is
        // unchecked, so the dispatcher must accept a ReviewInfo task.
        @Suppress("UNCHECKED_CAST")
        reviewManager.requestReviewFlow().addOnCompleteListener(CallbackDispatcher(NO_FLAG, this) as OnCompleteListener<ReviewInfo>)
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen clears navigatedAway and reloads with the favourite lookup.
        // Because refresh is requested, this starts a new timer after onPause cancelled the
        // previous one.
        navigatedAway = false
        load(favorite = true)
    }

    override fun onPause() {
        // cancelTimer cancels and clears the timer in TimetableViewModel's companion, which every
        // instance shares, so no refresh is scheduled while paused.
        viewModel.cancelTimer()
        super.onPause()
    }

    /**
     * A refresh is always requested, and a null stopId is sent as "". Real-time arrivals are asked
     * for only when date equals LocalDate.now().toString(), the ISO yyyy-MM-dd form; any other
     * date loads scheduled times only.
     */
    private fun load(favorite: Boolean) = viewModel.loadTimetableTimes(
        date, directionId, stopId.orEmpty(), favorite, true, agencyKey, date == LocalDate.now().toString()
    )

    /** The stop's routes join those cached, keeping whether each is shown. */
    private fun showTimetable(timetable: Timetable) {
        // A name passed in the arguments wins; the timetable's name is used only when none was
        // given.
        if (stopName.isNullOrEmpty()) stopName = timetable.stopName
        val known = RouteCache.getRoutesFor(stopId)
        // Cached routes keep their order and their isActivated flag, and only routes with a new
        // routeId are appended. For example, cached [A shown, B] plus timetable [B, C] gives [A
        // shown, B, C].
        RouteCache.timetableRoutes = known + timetable.routes.filter { route -> known.none { it.routeId == route.routeId } }
        // The route chips are rebuilt first, then the trip list is filtered by their flags. By
        // this point the observer's timetable is already viewModel.timetable.value.
        refreshAdapter()
        updateFilters()
    }

    fun refreshAdapter() {
        // The whole list is replaced and redrawn on every call, so the adapter always mirrors the
        // cache.
        routeListAdapter.routes.clear()
        routeListAdapter.routes.addAll(RouteCache.getRoutesFor(stopId))
        routeListAdapter.notifyDataSetChanged()
    }

    /**
     * The trips of the routes shown; all of them while none is chosen.
     */
    fun updateFilters() {
        // With routes A and B where only A is activated, shown is [A] and only A's trips remain.
        // With none activated, shown is empty and every trip is kept.
        val shown = RouteCache.getRoutesFor(stopId).filter { it.isActivated }.map { it.routeId }
        // Before any timetable has arrived, value is null, so the list is empty and the no-trips
        // text is shown.
        val trips = viewModel.timetable.value?.trips.orEmpty().filter { shown.isEmpty() || it.routeId in shown }
        tripListAdapter.trips.clear()
        tripListAdapter.trips.addAll(trips)
        tripListAdapter.notifyDataSetChanged()
        view?.findViewById<TextView>(R.id.timetable_empty)?.apply {
            text = getString(R.string.no_trips)
            visibility = if (trips.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** After the name dialog: the stop it edited is the favourite now, or no longer. */
    fun resetState() {
        // editedStop is set in editFavorite. If it is null or no longer marked favourite,
        // favoriteStop becomes null and the icon switches to the outline.
        viewModel.favoriteStop.value = editedStop?.takeIf { it.isFavorite }
    }

    /**
     * The name dialog: saving keeps the stop among the favourites under that name; a favourite
     * can also be deleted.
     */
    private fun editFavorite() {
        // The dialog keeps a shared showing flag, so a second tap while it is open does nothing.
        if (EditTextDialog.isShowing) return
        val arguments = requireArguments()
        val saved = viewModel.favoriteStop.value
        // A stop that is not yet a favourite is built from the arguments and current fields. Its
        // connections are copies with isActivated false, so the chips shown now are not carried
        // into what gets saved.
        val stop = saved ?: Stop(
            stopId = stopId.orEmpty(), stopName = stopName.orEmpty(), stopLat = arguments.getString("stop_lat").orEmpty(),
            stopLon = arguments.getString("stop_lon").orEmpty(), feedId = agencyKey, routeId = arguments.getString("route_id").orEmpty(),
            directionId = directionId, connections = RouteCache.getRoutesFor(stopId).map { it.copy(isActivated = false) }
        )
        editedStop = stop
        EditTextDialog().apply {
            this.stop = stop
            // A customised name is offered if one exists; an empty one falls back to the stop's
            // own name.
            initialText = stop.customizedStopName.ifEmpty { stop.stopName }
            // Delete is offered only for a stop already loaded as a favourite.
            showDeleteButton = saved != null
            listener = StopNameListener(stop, this@TimetableFragment)
        }.show(parentFragmentManager, "EditTextDialog")
    }

    companion object {
        /**
         * The flag passed to CallbackDispatcher for the review-flow callback.
         */
        const val NO_FLAG = 0
    }
}
