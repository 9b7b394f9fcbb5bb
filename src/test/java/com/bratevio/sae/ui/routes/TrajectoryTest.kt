package com.bratevio.sae.ui.routes

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.TrajectoryStop
import com.bratevio.sae.ui.MainActivity
import com.bratevio.sae.ui.routes.trajectory.TrajectoryFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import routes.StopDetailArgs
import testing.answerPermissions
import testing.deviceAt
import testing.genericMessage
import testing.launchMain
import testing.openLine1Trajectory
import testing.resetApp
import testing.settle
import testing.startTransitServer

/**
 * A route's trajectory in one direction, on the map stand-in, against the transit replacement.
 */
@RunWith(RobolectricTestRunner::class)
class TrajectoryTest {
    /**
     * The Robolectric application, whose shadow grants location permissions before launch.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Must run before launchMain, because opening the trajectory reads stops and shapes from this
     * server.
     */
    @Before
    fun startServer() = startTransitServer()

    @After
    fun reset() = resetApp()

    /**
     * Returns the activity as well, because navigation checks and permission answers go through
     * it, while map and view checks use the fragment.
     */
    private fun openTrajectory(): Pair<MainActivity, TrajectoryFragment> {
        val activity = launchMain()
        return activity to activity.openLine1Trajectory()
    }

    /**
     * Grants both fine and coarse location and sets the GPS last known location through deviceAt;
     * it has to run before openTrajectory for the screen to find them.
     */
    private fun grantLocation(at: LatLng) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        deviceAt(at)
    }

    @Test
    fun theStopsAreListedAndDrawnWithTheShapes() {
        val (_, fragment) = openTrajectory()
        val map = fragment.map!!
        // Each marker carries its TrajectoryStop as the tag, so the order checked is the
        // direction's stop order; index 2 is S03.
        assertEquals(listOf("S01", "S02", "S03", "S04", "S05"), map.markers.map { (it.tag as TrajectoryStop).stopId })
        assertEquals("Plaza de la Paz", map.markers[2].title)
        // A single polyline through the five stops, in the route colour E53935 given in
        // openLine1Trajectory with an opaque alpha byte added.
        assertEquals(5, map.polylines.single().points.size)
        assertEquals(0xFFE53935.toInt(), map.polylines.single().color)
        assertEquals(5, fragment.requireView().findViewById<RecyclerView>(R.id.trajectory_stops)!!.adapter!!.itemCount)
    }

    @Test
    fun aStopsInfoWindowOpensItsDetail() {
        val (activity, fragment) = openTrajectory()
        val map = fragment.map!!
        // Opens S03's detail through the info window; settle lets the navigation run before the
        // destination is read.
        map.clickInfoWindow(map.markers[2])
        settle(100)
        assertEquals(R.id.stopDetailFragment, activity.navController.currentDestination?.id)
        val args = StopDetailArgs.fromBundle(activity.navController.currentBackStackEntry!!.arguments!!)
        // Direction "0" and route L1 come from the navigation in openLine1Trajectory; isFromLine
        // is true here, while opening from the downstream list gives false.
        assertEquals(listOf("S03", "Plaza de la Paz", "0", "L1"), listOf(args.stopId, args.stopName, args.directionId, args.route.routeId))
        assertTrue(args.isFromLine)
    }

    @Test
    fun myLocationMovesTheCameraToTheDevice() {
        // LatLng equality is exact, so the camera has to be moved to the device location unchanged
        // for the final assertion to hold.
        val here = LatLng(42.5790, -2.8500)
        grantLocation(here)
        val (_, fragment) = openTrajectory()
        assertTrue(fragment.map!!.isMyLocationEnabled)
        // The camera move is posted, so settle runs it before the target is read.
        fragment.requireView().findViewById<View>(R.id.trajectory_location)!!.performClick()
        settle(100)
        assertEquals(here, fragment.map!!.cameraPosition.target)
    }

    @Test
    fun theLayersButtonSetsTheMapTypeChosen() {
        val (_, fragment) = openTrajectory()
        fragment.requireView().findViewById<View>(R.id.trajectory_layers)!!.performClick()
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // The dialog lists the four map types in this order, so item 1 must map to
        // MAP_TYPE_SATELLITE.
        assertEquals(listOf("Mapa Google", "Satélite Google", "Híbrida Google", "Relieve Google"), dialog.items.map { it.toString() })
        dialog.clickOnItem(1)
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, fragment.map!!.mapType)
    }

    @Test
    fun aDeniedLocationPermissionIsExplained() {
        // launchMain with no results dismissed the home's location request; the two denials answer
        // the latest request, one result per permission it asked for.
        val (activity, _) = openTrajectory()
        activity.answerPermissions(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)
        assertEquals("Sin permiso de ubicación no podemos mostrar dónde estás.", activity.genericMessage())
    }
}
