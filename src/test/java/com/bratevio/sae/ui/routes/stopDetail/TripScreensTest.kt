/*
 * Follows the running 12:00 trip from the Plaza de la Paz timetable into its two later screens and
 * the dialogs the bus map shows. The first screen lists the stops the trip still serves; the
 * second is the real-time bus map. serveAt replaces the shared TransitServer with freshly loaded
 * data on a clock fixed at that time today, so which trips run and where the bus sits depend only
 * on that call. Polls are run by hand with BusRealTimePollTask against the fragment's view model
 * instead of waiting for its timer. After each test the default data is loaded again.
 */
package com.bratevio.sae.ui.routes.stopDetail

import android.Manifest
import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.TripType
import com.bratevio.sae.ui.MainActivity
import com.bratevio.sae.ui.custom_views.GenericDialog
import com.bratevio.sae.ui.routes.stopDetail.busRealTime.BusRealTimeFragment
import com.bratevio.sae.ui.routes.stopDetail.stopDownstream.StopDownstreamFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import polling.BusRealTimePollTask
import routes.StopDetailArgs
import testing.awaitUntil
import testing.backgroundAndBack
import testing.genericMessage
import testing.launchMain
import testing.openLine1Stop
import testing.resetApp
import testing.row
import testing.screen
import testing.settle
import testing.timetable
import testing.todayAt
import testing.transitDataWithLine1
import transit.TransitServer

/**
 * A trip of the timetable: the stops it still serves, and its bus on the map, with the transit
 * replacement's clock at 12:05 today, when line 1's 12:00 bus (101) runs towards the hospital.
 */
@RunWith(RobolectricTestRunner::class)
class TripScreensTest {
    /**
     * The Robolectric application, whose shadow grants permissions and is read for started
     * activities.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * For example, serveAt(12, 5) serves the default data as if it were 12:05 today.
     */
    private fun serveAt(hour: Int, minute: Int) = TransitServer.replaceShared(TransitServer.load(), todayAt(hour, minute))

    @Before
    fun start() {
        // Must run before launch, since the timetable reads its trips from this server.
        serveAt(12, 5)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun reset() {
        resetApp()
        // Restores the loaded data after resetApp, so a later test does not inherit a stopped
        // clock.
        TransitServer.replaceShared(TransitServer.load())
    }

    /** Taps a button of the Plaza de la Paz timetable's row with the bus on the road. */
    private fun MainActivity.tapOnTheRunningTrip(button: Int) {
        openLine1Stop("S03")
        val timetable = timetable()
        // At 12:05 the first estimated row is the running trip; the tripId assertion guards the
        // choice, and -1 would fail on the list access.
        val position = timetable.tripListAdapter.trips.indexOfFirst { it.tripType == TripType.ESTIMATED_TIME }
        assertEquals("L1_0_1200", timetable.tripListAdapter.trips[position].tripId)
        val trips = timetable.requireView().findViewById<RecyclerView>(R.id.timetable_trips)!!
        // The button is btnSeeRoute or btnSeeMap of that row; row lays the list out first so the
        // view exists.
        trips.row(position).findViewById<View>(button)!!.performClick()
        settle(100)
    }

    @Test
    fun seeRouteListsTheStopsTheTripStillServesAndOpensOne() {
        val activity = launchMain()
        activity.tapOnTheRunningTrip(R.id.btnSeeRoute)
        val downstream = activity.screen() as StopDownstreamFragment
        val stops = downstream.requireView().findViewById<RecyclerView>(R.id.downstream_stops)!!
        // Four rows of stops still to be served, the avenue first and the hospital in row 3.
        awaitUntil { stops.adapter?.itemCount == 4 }
        val view = downstream.requireView()
        assertEquals("Estación - Hospital", view.findViewById<TextView>(R.id.downstream_line_name)!!.text)
        // The colour strip's background is a ColorDrawable built from the route colour E53935.
        assertEquals(0xFFE53935.toInt(), (view.findViewById<View>(R.id.downstream_line_color)!!.background as ColorDrawable).color)
        assertEquals("Avenida de la Rioja", stops.row(0).findViewById<TextView>(R.id.downstream_stop_name)!!.text)

        // Opening a stop from this list passes the route's long name and colour on, and isFromLine
        // false, unlike the trajectory.
        stops.row(3).performClick()
        awaitUntil { activity.navController.currentDestination?.id == R.id.stopDetailFragment }
        val args = StopDetailArgs.fromBundle(activity.navController.currentBackStackEntry!!.arguments!!)
        assertEquals(listOf("S05", "Hospital", "L1", "Estación - Hospital", "E53935"),
            listOf(args.stopId, args.stopName, args.route.routeId, args.route.routeLongName, args.route.routeColor))
        assertTrue(!args.isFromLine)
    }

    /**
     * getMapAsync delivers the map on the main looper, so settle lets the callback run; `!!` fails
     * if it never did.
     */
    private fun BusRealTimeFragment.map(): GoogleMap {
        var map: GoogleMap? = null
        binding.mapViewBusRealTime.getMapAsync { map = it }
        settle(50)
        return map!!
    }

    private fun BusRealTimeFragment.poll() {
        BusRealTimePollTask(viewModel, "L1", "0", "L1_0_1200").run()
        settle(300)
    }

    /**
     * The bus counts as any marker titled "Autobús…" or drawn rotated, which covers both of its
     * markers.
     */
    private fun GoogleMap.bus() = markers.filter { it.title?.startsWith("Autobús") == true || it.rotation != 0f }

    @Test
    fun seeBusShowsTheRouteAndItsBusMovingOnEachPoll() {
        val activity = launchMain()
        activity.tapOnTheRunningTrip(R.id.btnSeeMap)
        val bus = activity.screen() as BusRealTimeFragment
        val map = bus.map()
        // Both the line and the position label have to be in place before the markers are counted.
        awaitUntil { map.polylines.size == 1 && bus.binding.clPositionUpdated.visibility == View.VISIBLE }
        assertEquals("1" to "Estación - Hospital", bus.binding.lineIdLabel.text to bus.binding.lineName.text)
        // Five stops, the three inner ones with their white centre, and the bus drawn twice.
        assertEquals(10, map.markers.size)
        // The poll timer is set as soon as the map screen is open.
        assertNotNull(bus.viewModel.pollTimer)
        val before = map.bus()
        // The title carries the vehicle and the server clock's time, 12:05:00 here.
        assertEquals("Autobús 101 (12:05:00)", before.single { it.title != null }.title)
        assertTrue(bus.binding.busTime.text.startsWith("Posición actualizada a las"))

        // Moving the clock to 12:09 and polling must replace both bus markers with new ones at
        // another position.
        serveAt(12, 9)
        bus.poll()
        val after = map.bus()
        assertEquals(2, after.size)
        assertTrue(before.none { it in map.markers })
        assertNotEquals(before[0].position, after[0].position)
        // Between the avenue and the square, headed for the square.
        val position: LatLng = after[0].position
        assertTrue(position.latitude in 42.5770..42.5791)

        // Polling goes on after the app comes back from the background, each time.
        repeat(2) { backgroundAndBack() }
        // After two background and foreground cycles the timer must still be set.
        assertNotNull(bus.viewModel.pollTimer)
    }

    /** The bus map of line 1's 12:00 trip, opened for that vehicle from that stop. */
    private fun MainActivity.openBus(vehicleId: String, stopId: String): BusRealTimeFragment {
        // Navigates straight to the bus map with the argument keys the fragment reads, so the
        // vehicle and the stop can be chosen freely.
        navController.navigate(R.id.busRealTimeFragment, Bundle().apply {
            putString("routeId", "L1")
            putString("directionId", "0")
            putString("tripId", "L1_0_1200")
            putString("vehicleId", vehicleId)
            putString("stopId", stopId)
        })
        settle(300)
        return screen() as BusRealTimeFragment
    }

    @Test
    fun theBusMapStaysUpWithNothingToFrameOrNoLineColour() {
        // Another bus than the trip's, asked from a stop off the line: no point to frame.
        val activity = launchMain()
        // Vehicle 102 is not this trip's bus and S06 is off the line, so the screen shows its
        // not-located message.
        activity.openBus(vehicleId = "102", stopId = "S06")
        assertEquals("El autobús de este viaje no está localizado.", activity.genericMessage())

        resetApp()
        TransitServer.replaceShared(transitDataWithLine1 { remove("routeColor") }, todayAt(12, 5))
        val bus = launchMain().openBus(vehicleId = "101", stopId = "S03")
        awaitUntil { bus.binding.clPositionUpdated.visibility == View.VISIBLE }
        assertEquals("1", bus.binding.lineIdLabel.text)
    }

    @Test
    fun noBusOrAnErrorShowsItsDialogAndOkLeaves() {
        val activity = launchMain()
        activity.tapOnTheRunningTrip(R.id.btnSeeMap)
        val bus = activity.screen() as BusRealTimeFragment
        awaitUntil { bus.binding.clPositionUpdated.visibility == View.VISIBLE }
        // At 13:00 the 12:00 trip has ended.
        serveAt(13, 0)
        // At 13:00 the poll finds no bus, and pressing OK on the dialog finishes the activity.
        bus.poll()
        assertEquals("No hay ningún autobús en este viaje ahora mismo.", activity.genericMessage())
        val dialog = activity.supportFragmentManager.findFragmentByTag("GenericMessageDialog") as GenericDialog
        dialog.dialog!!.findViewById<Button>(R.id.bAccept)!!.performClick()
        assertTrue(activity.isFinishing)

        resetApp()
        // A fresh launch on the 12:05 clock, so the map opens normally again.
        serveAt(12, 5)
        val again = launchMain()
        again.tapOnTheRunningTrip(R.id.btnSeeMap)
        val screen = again.screen() as BusRealTimeFragment
        awaitUntil { screen.binding.clPositionUpdated.visibility == View.VISIBLE }
        // With no data the server is unreachable, so the next poll shows the query-failure
        // message.
        TransitServer.replaceShared(null)
        screen.poll()
        assertEquals("No se ha podido consultar la información del autobús.", again.genericMessage())
    }
}
