/*
 * Tests the home screen MainActivity starts on, against the transit server and Room, with resetApp
 * after each test. home casts the current screen, and the tests read its map markers, camera,
 * location layer and map type, its favourites sheet, and the messages the activity shows. Location
 * tests grant or deny permissions and place the device with deviceAt before launching. Two tests
 * call resetApp midway to launch a second time under different conditions.
 */
package com.bratevio.sae.ui.home

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.Route
import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.provider.local.AppDatabase
import com.bratevio.sae.provider.local.sources.ObneNexLocalDataSource
import com.bratevio.sae.ui.MainActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import location.LocationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import routes.StopDetailArgs
import testing.awaitUntil
import testing.deviceAt
import testing.genericMessage
import testing.launchMain
import testing.resetApp
import testing.row
import testing.screen
import testing.settle
import testing.startTransitServer
import testing.withTransit

/**
 * The home screen, where MainActivity starts, against the transit replacement and Room.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() = startTransitServer()

    @After
    fun reset() = resetApp()

    /**
     * Throws ClassCastException if any screen other than home is current.
     */
    private val MainActivity.home get() = screen() as HomeFragment

    @Test
    fun theMapShowsEveryStopOrSaysWhyNot() {
        val home = launchMain().home
        // Markers appear after the stops load; each carries its Stop as tag, which is how the
        // marker for S03 is found.
        awaitUntil { home.map?.markers?.size == 11 }
        assertEquals("Plaza de la Paz", home.map!!.markers.first { (it.tag as Stop).stopId == "S03" }.title)
        resetApp()
        // With the transit data set to null the stops cannot load, and the activity shows its
        // generic message instead of markers.
        withTransit(null) {
            val activity = launchMain()
            awaitUntil { activity.genericMessage() != null }
            assertEquals("No se han podido cargar las paradas.", activity.genericMessage())
        }
    }

    @Test
    fun theFavouritesTabListsTheStopsWithTheirLinesAndOpensOne() {
        val plaza = Stop(
            stopId = "S03", stopName = "Plaza de la Paz", stopLat = "42.5770", stopLon = "-2.8468", feedId = "haro",
            routeId = "L1", directionId = "0", isFavorite = true,
            routes = listOf(Route(routeId = "L1", routeShortName = "1", routeLongName = "Estación - Hospital", routeColor = "E53935"))
        )
        // Saved straight to Room before launch, so the sheet finds one favourite when home loads.
        runBlocking { ObneNexLocalDataSource(app, AppDatabase.getInstance(app)).saveFavoriteStop(plaza) }
        val activity = launchMain()
        val sheet = activity.home.requireView().findViewById<View>(R.id.favorites_sheet)!!
        val list = sheet.findViewById<RecyclerView>(R.id.list_sheet_favorites)!!
        awaitUntil { list.adapter?.itemCount == 1 }
        assertEquals(View.VISIBLE, sheet.visibility)
        // No custom name is set here, so the row shows the stop name, and its nested list shows
        // the route's short name.
        assertEquals("Plaza de la Paz", list.row(0).findViewById<TextView>(R.id.text_line_name)!!.text)
        assertEquals("1", list.row(0).findViewById<RecyclerView>(R.id.list_lines)!!.row(0).findViewById<TextView>(R.id.text_line_num)!!.text)
        list.row(0).performClick()
        settle(100)
        assertEquals(R.id.stopDetailFragment, activity.navController.currentDestination?.id)
        assertEquals("S03", StopDetailArgs.fromBundle(activity.navController.currentBackStackEntry!!.arguments!!).stopId)
    }

    @Test
    fun withoutFavouritesTheirTabHides() {
        val sheet = launchMain().home.requireView().findViewById<View>(R.id.favorites_sheet)!!
        // The sheet hides only after the empty load, so the test waits for GONE rather than
        // reading it once.
        awaitUntil { sheet.visibility == View.GONE }
    }

    @Test
    fun grantedTheLocationLayerIsOnAndTheButtonCentresOnTheDevice() {
        // Both permissions are granted before launch, so the map turns its location layer on and
        // centres on the device's first position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        deviceAt(LatLng(42.5790, -2.8500))
        val home = launchMain().home
        val map = home.map!!
        assertTrue(map.isMyLocationEnabled)
        assertEquals(LatLng(42.5790, -2.8500), map.cameraPosition.target)
        deviceAt(LatLng(42.5719, -2.8417))
        // After the device moves, the button recentres the camera on the new position.
        home.binding.locationButton.performClick()
        settle(100)
        assertEquals(LatLng(42.5719, -2.8417), map.cameraPosition.target)
    }

    @Test
    fun deniedTheErrorShowsOnceEverAndTheCameraGoesToTheDefaultPlace() {
        // One denied result for each of the two location permissions the grant test names.
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)
        val activity = launchMain(*denied)
        assertEquals("Sin permiso de ubicación no podemos mostrar dónde estás.", activity.genericMessage())
        assertFalse(activity.home.map!!.isMyLocationEnabled)
        assertEquals(LocationHelper.DEFAULT_LOCATION, activity.home.map!!.cameraPosition.target)
        // The location button asks again.
        activity.home.binding.locationButton.performClick()
        // Two permissions requested again shows that the button repeats the full request after a
        // denial.
        assertEquals(2, shadowOf(activity).lastRequestedPermission.requestedPermissions.size)
        resetApp()
        // A second launch that is denied again shows no message, the once-ever rule the test name
        // states.
        assertNull(launchMain(*denied).genericMessage())
    }

    @Test
    fun theLayersButtonSetsTheMapTypeChosen() {
        val home = launchMain().home
        home.binding.mapButton.performClick()
        // Index 2 in the layers dialog's list chooses the hybrid map type.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, home.map!!.mapType)
    }
}
