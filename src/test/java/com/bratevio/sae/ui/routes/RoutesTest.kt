/*
 * Tests the routes tab and what opening a route leads to, against the transit server with resetApp
 * after each test. openRoutes launches and switches tabs, the helpers read each row's short name,
 * and openDirections taps the row with a given number once all five routes have loaded. The error
 * tests swap the transit data with withTransit, either empty or null, around the launch or the tap
 * whose load should fail, so the message checked belongs to that load.
 */
package com.bratevio.sae.ui.routes

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.directions.args.DirectionsFragmentArgs
import com.bratevio.haro.R
import com.bratevio.sae.ui.MainActivity
import com.bratevio.sae.ui.routes.directions.DirectionsFragment
import com.bratevio.sae.ui.routes.routesList.RoutesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.awaitUntil
import testing.genericMessage
import testing.launchMain
import testing.openTab
import testing.resetApp
import testing.row
import testing.screen
import testing.settle
import testing.startTransitServer
import testing.withTransit
import transit.TransitServer
import trajectory.TrajectoryFragmentArgs

/**
 * The routes list and a route's directions, against the transit replacement.
 */
@RunWith(RobolectricTestRunner::class)
class RoutesTest {
    @Before
    fun startServer() = startTransitServer()

    @After
    fun reset() = resetApp()

    private fun openRoutes(): Pair<MainActivity, RoutesFragment> {
        val activity = launchMain()
        val routes = activity.openTab(R.id.routesFragmentNavigation) as RoutesFragment
        return activity to routes
    }

    private val RoutesFragment.list: RecyclerView get() = binding.linesListView

    /**
     * Gives the short names in adapter order, one per item.
     */
    private fun RecyclerView.shortNames() = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.route_short_name)!!.text.toString() }

    /** Opens the directions of the route whose number is shown. */
    private fun openDirections(shortName: String): MainActivity {
        val (activity, routes) = openRoutes()
        awaitUntil { routes.list.adapter?.itemCount == 5 }
        // indexOf finds the row to tap from the order shown, so the helper does not depend on
        // where a route sits in the list.
        routes.list.row(routes.list.shortNames().indexOf(shortName)).performClick()
        settle(100)
        return activity
    }

    @Test
    fun routesComeOnceEachInTheirOrder() {
        val (_, routes) = openRoutes()
        awaitUntil { routes.list.adapter?.itemCount == 5 }
        // C sits between 2 and 3, so the order is not a text sort of the short names, where C
        // would come after every digit.
        assertEquals(listOf("1", "2", "C", "3", "4"), routes.list.shortNames())
        assertEquals(View.GONE, routes.binding.linesLoading.visibility)
    }

    @Test
    fun theSearchFiltersByShortOrLongNameIgnoringCase() {
        val (_, routes) = openRoutes()
        awaitUntil { routes.list.adapter?.itemCount == 5 }
        val search: EditText = routes.binding.searchText
        // HOSPITAL finds only route 1, through its long name, so case is ignored.
        search.setText("HOSPITAL")
        assertEquals(listOf("1"), routes.list.shortNames())
        // c matches four routes, route 1 among them through the c in Estación, so long names count
        // as well as short ones.
        search.setText("c")
        assertEquals(listOf("1", "2", "C", "4"), routes.list.shortNames())
        search.setText("circ")
        assertEquals(listOf("C"), routes.list.shortNames())
        search.setText("3")
        assertEquals(listOf("3"), routes.list.shortNames())
        // Clearing the search restores all five routes.
        search.setText("")
        assertEquals(5, routes.list.adapter!!.itemCount)
    }

    @Test
    fun noRoutesAndAnErrorEachShowTheirDialog() {
        // An empty network loads without error, so the no-lines message shows rather than the
        // error one.
        val empty = TransitServer.Network("haro", emptyList(), emptyList(), emptyList())
        withTransit(empty) {
            val (activity, _) = openRoutes()
            awaitUntil { activity.genericMessage() != null }
            assertEquals("No hay líneas disponibles.", activity.genericMessage())
        }
        resetApp()
        val activity = launchMain()
        settle()
        // The start loaded with normal data; only the routes load after the swap to null fails,
        // which gives the error message.
        withTransit(null) {
            activity.openTab(R.id.routesFragmentNavigation)
            awaitUntil { activity.genericMessage() != null }
            assertEquals("No se han podido cargar las líneas.", activity.genericMessage())
        }
    }

    @Test
    fun aRouteOpensItsDirectionsSplitByKind() {
        val activity = openDirections("1")
        val directions = activity.screen() as DirectionsFragment
        // The directions screen gets the tapped route as its argument.
        assertEquals("L1", DirectionsFragmentArgs.fromBundle(directions.requireArguments()).route.routeId)
        val view = directions.requireView()
        awaitUntil { view.findViewById<RecyclerView>(R.id.oneWayDirectionsListView)!!.adapter?.itemCount == 1 }
        assertEquals("Estación - Hospital", view.findViewById<TextView>(R.id.nameRouteLineLabel)!!.text)
        // The names come back in the reverse order of their parts.
        val oneWay = view.findViewById<RecyclerView>(R.id.oneWayDirectionsListView)!!
        assertEquals("Hospital - Estación de Tren", (oneWay.row(0) as TextView).text)
        assertEquals(1, view.findViewById<RecyclerView>(R.id.returnDirectionsListView)!!.adapter!!.itemCount)
        // Route 1 has one direction each way, so the circular section stays hidden and loading has
        // finished.
        assertEquals(View.GONE, view.findViewById<View>(R.id.titleCircular)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.routesLoading)!!.visibility)
        oneWay.row(0).performClick()
        settle(100)
        assertEquals(R.id.trajectoryFragment, activity.navController.currentDestination?.id)
        val args = TrajectoryFragmentArgs.fromBundle(activity.navController.currentBackStackEntry!!.arguments!!)
        // The trajectory gets the route, the direction id 0 and the name shown in the row.
        assertEquals(Triple("L1", "0", "Hospital - Estación de Tren"), Triple(args.route.routeId, args.directionId, args.directionName))
    }

    @Test
    fun aRouteWithOneDirectionGoesStraightToItsTrajectory() {
        val activity = openDirections("3")
        // With only one direction the directions screen navigates on by itself, so the test waits
        // for the trajectory.
        awaitUntil { activity.navController.currentDestination?.id == R.id.trajectoryFragment }
        assertEquals("0", TrajectoryFragmentArgs.fromBundle(activity.navController.currentBackStackEntry!!.arguments!!).directionId)
        // Back leads to the routes, not to the directions again.
        activity.onBackPressedDispatcher.onBackPressed()
        settle(100)
        assertEquals(R.id.routesFragmentNavigation, activity.navController.currentDestination?.id)
    }

    @Test
    fun noDirectionsAndAnErrorEachShowTheirDialog() {
        // Route 4 loads with no directions and gets its own message.
        val activity = openDirections("4")
        awaitUntil { activity.genericMessage() != null }
        assertEquals("Esta línea no tiene sentidos disponibles.", activity.genericMessage())
        resetApp()
        val (again, routes) = openRoutes()
        awaitUntil { routes.list.adapter?.itemCount == 5 }
        // The routes list loaded first with normal data; null is set only for the tap, so it is
        // the directions load that fails.
        withTransit(null) {
            routes.list.row(0).performClick()
            awaitUntil { again.genericMessage() != null }
            assertEquals("No se han podido cargar los sentidos de la línea.", again.genericMessage())
        }
    }
}
