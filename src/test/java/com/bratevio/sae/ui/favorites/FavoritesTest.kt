/*
 * Tests the favourites screen reached through the bottom navigation, with stops written straight
 * to Room through the local data source before launch. keep saves stops, openFavorites launches
 * MainActivity and switches to the tab, and saved reads Room back so a test can check what an edit
 * or delete stored. Each test polls the list's item count, because the stops load after the screen
 * opens, and only then reads rows, buttons and the dialog opened from them.
 */
package com.bratevio.sae.ui.favorites

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.Route
import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.provider.local.AppDatabase
import com.bratevio.sae.provider.local.sources.ObneNexLocalDataSource
import kotlinx.coroutines.runBlocking
import com.bratevio.sae.ui.MainActivity
import com.bratevio.sae.ui.custom_views.EditTextDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routes.StopDetailArgs
import testing.awaitUntil
import testing.launchMain
import testing.openTab
import testing.row
import testing.resetApp
import testing.settle
import testing.startTransitServer

/**
 * The favourites screen as the bottom navigation opens it, with its stops in Room.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    /**
     * Built on first use, on the Robolectric application and the shared database instance, so
     * tests that keep no stops never create it here.
     */
    private val favorites by lazy {
        ObneNexLocalDataSource(RuntimeEnvironment.getApplication(), AppDatabase.getInstance(RuntimeEnvironment.getApplication()))
    }
    /**
     * A getter, so each read runs a fresh blocking query; awaitUntil on it therefore sees later
     * writes.
     */
    private val saved get() = runBlocking { favorites.getObneNex() }

    private fun keep(vararg stops: Stop) = runBlocking { stops.forEach { favorites.saveFavoriteStop(it) } }
    /**
     * Plaza has a custom name and one route, so its row shows Casa and one line; Hospital below
     * has neither, so its row falls back to the stop name.
     */
    private val plaza = Stop(
        stopId = "S03", stopName = "Plaza de la Paz", customizedStopName = "Casa", stopLat = "42.5770", stopLon = "-2.8468",
        feedId = "haro", routeId = "L1", directionId = "0", isFavorite = true,
        routes = listOf(Route(routeId = "L1", routeShortName = "1", routeLongName = "Estación - Hospital", routeColor = "E53935"))
    )
    private val hospital = Stop(stopId = "S05", stopName = "Hospital", stopLat = "42.5719", stopLon = "-2.8417", routeId = "L1", directionId = "1", isFavorite = true)

    @Before
    fun startServer() = startTransitServer()

    @After
    fun reset() = resetApp()

    private fun openFavorites(): Pair<MainActivity, FavoritesFragment> {
        val activity = launchMain()
        // The cast fails if the tab opens any other fragment.
        return activity to activity.openTab(R.id.favoritesFragmentNavigation) as FavoritesFragment
    }

    private fun FavoritesFragment.rows(): RecyclerView = requireView().findViewById(R.id.list_sheet_favorites)!!

    @Test
    fun listsTheFavouriteStopsWithTheirNameAndRoutes() {
        keep(plaza, hospital)
        val (_, fragment) = openFavorites()
        // Rows come after an asynchronous load, so the count is polled before any row is read.
        awaitUntil { fragment.rows().adapter?.itemCount == 2 }
        val first = fragment.rows().row(0)
        assertEquals("Casa", first.findViewById<TextView>(R.id.stop_name)!!.text)
        assertEquals(1, first.findViewById<RecyclerView>(R.id.list_lines)!!.adapter!!.itemCount)
        assertEquals("Hospital", fragment.rows().row(1).findViewById<TextView>(R.id.stop_name)!!.text)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.clNoFavs)!!.visibility)
    }

    @Test
    fun withoutFavouritesTheEmptyPanelLeadsToTheRoutes() {
        val (activity, fragment) = openFavorites()
        val empty = fragment.requireView().findViewById<View>(R.id.clNoFavs)!!
        // The panel shows only once the empty result has loaded, so the test waits for it before
        // clicking.
        awaitUntil { empty.visibility == View.VISIBLE }
        empty.performClick()
        settle(100)
        assertEquals(R.id.routesFragmentNavigation, activity.navController.currentDestination?.id)
    }

    @Test
    fun tappingAStopOpensItsDetailWithItsRoute() {
        keep(plaza)
        val (activity, fragment) = openFavorites()
        awaitUntil { fragment.rows().adapter?.itemCount == 1 }
        fragment.rows().row(0).performClick()
        settle(200)
        assertEquals(R.id.stopDetailFragment, activity.navController.currentDestination?.id)
        // The detail's arguments are read from the current back stack entry: stop id and name come
        // from the stop, and the route with its colour from its one route.
        val args = StopDetailArgs.fromBundle(activity.navController.currentBackStackEntry!!.arguments!!)
        assertEquals("S03" to "Plaza de la Paz", args.stopId to args.stopName)
        assertEquals("L1" to "E53935", args.route.routeId to args.route.routeColor)
        // isFromLine is false because the detail was opened from favourites, not from a line.
        assertEquals(false, args.isFromLine)
    }

    @Test
    fun editingSavesTheNewNameWhenItHasOneToThirtyCharacters() {
        keep(plaza)
        val (activity, fragment) = openFavorites()
        awaitUntil { fragment.rows().adapter?.itemCount == 1 }
        fragment.rows().row(0).findViewById<Button>(R.id.edit_button)!!.performClick()
        settle(100)
        // The edit dialog is found by the tag it was shown with in the fragment manager of the
        // favourites screen.
        val dialog = fragment.parentFragmentManager.findFragmentByTag("EditTextDialog") as EditTextDialog
        val name = dialog.dialog!!.findViewById<EditText>(R.id.stopNameText)!!
        val save = dialog.dialog!!.findViewById<Button>(R.id.bAccept)!!
        assertEquals("Casa", name.text.toString())
        // Empty: Save is shown disabled, and pressing it saves nothing.
        name.setText("")
        // The enabled state is read from the drawable resource that built the button background:
        // the disabled one for empty text, the enabled one once the name is valid.
        assertEquals(R.drawable.disabled_rounded_button, shadowOf(save.background).createdFromResId)
        // 31 characters is one over the limit; the field then reads empty instead of holding 30
        // characters.
        name.setText("x".repeat(31))
        assertEquals("", name.text.toString())
        name.setText("Trabajo")
        assertEquals(R.drawable.enabled_rounded_button, shadowOf(save.background).createdFromResId)
        save.performClick()
        // The first wait checks that the new name reached Room, the second that the list reloaded
        // and shows it.
        awaitUntil { saved.single().customizedStopName == "Trabajo" }
        awaitUntil { fragment.rows().adapter?.itemCount == 1 && fragment.rows().row(0).findViewById<TextView>(R.id.stop_name)!!.text == "Trabajo" }
    }

    @Test
    fun deletingRemovesTheStopFromRoomAndTheList() {
        keep(plaza, hospital)
        val (_, fragment) = openFavorites()
        awaitUntil { fragment.rows().adapter?.itemCount == 2 }
        // Row 0 is Plaza, so after the delete only Hospital, S05, is left, both in Room and on
        // screen.
        fragment.rows().row(0).findViewById<Button>(R.id.delete_button)!!.performClick()
        awaitUntil { fragment.rows().adapter?.itemCount == 1 }
        assertEquals(listOf("S05"), saved.map { it.stopId })
        assertTrue(fragment.rows().row(0).findViewById<TextView>(R.id.stop_name)!!.text == "Hospital")
    }
}
