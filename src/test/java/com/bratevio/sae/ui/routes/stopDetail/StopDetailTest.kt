package com.bratevio.sae.ui.routes.stopDetail

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcel
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.WarningPreferences
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.TripType
import com.bratevio.sae.provider.local.AppDatabase
import com.bratevio.sae.provider.local.sources.ObneNexLocalDataSource
import com.bratevio.sae.ui.MainActivity
import com.bratevio.sae.ui.custom_views.EditTextDialog
import com.bratevio.sae.ui.custom_views.SingleWarningDialog
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableFragment
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableViewModel
import com.google.android.material.tabs.TabLayout
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.awaitUntil
import testing.launchMain
import testing.openLine1Stop
import testing.openTab
import testing.resetApp
import testing.row
import testing.screen
import testing.settle
import testing.startTransitServer
import testing.timetable
import testing.todayAt
import testing.transitDataWithLine1
import testing.withTransit

/**
 * A stop's detail as a line's trajectory opens it, with its timetable panel, against the transit
 * replacement and Room.
 */
@RunWith(RobolectricTestRunner::class)
class StopDetailTest {
    /**
     * The Robolectric application used for permissions, the package manager and started intents.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Created on first use, which only the favourites test makes, and reads the same Room database
     * the app writes, so saved stops can be checked without going through the screens.
     */
    private val favorites by lazy { ObneNexLocalDataSource(app, AppDatabase.getInstance(app)) }

    @Before
    fun start() {
        startTransitServer()
        // POST_NOTIFICATIONS is granted with location before launch, so the screens find all three
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun reset() = resetApp()

    /** The stop's detail from line 1's trajectory, the unseen warning not shown yet. */
    private fun openStop(stopId: String, unseen: String? = null): Triple<MainActivity, StopDetailFragment, TimetableFragment> {
        val activity = launchMain()
        // launchMain has just marked W1 to W4 as shown; resetting one warning's last-shown time to
        // 0 makes it count as unseen, which the S04 test expects to see as a dialog.
        unseen?.let { WarningPreferences.instance.setLastShownTime(it, 0) }
        val detail = activity.openLine1Stop(stopId)
        // timetable() reads fragment_container, so it is called only after openLine1Stop has
        // waited for trips to load.
        return Triple(activity, detail, activity.timetable())
    }

    private val TimetableFragment.routes: RecyclerView get() = requireView().findViewById(R.id.timetable_routes)!!
    private val TimetableFragment.trips: RecyclerView get() = requireView().findViewById(R.id.timetable_trips)!!
    private fun TimetableFragment.tapRoute(shortName: String) {
        // indexOfFirst gives -1 for an unknown short name, and row would then fail on the missing
        // view holder.
        val position = routeListAdapter.routes.indexOfFirst { it.routeShortName == shortName }
        // Tapping a chip toggles that route; the 300 ms settle lets the filtered trips and the
        // map's polylines update.
        routes.row(position).performClick()
        settle(300)
    }

    @Test
    fun theStopShowsWithItsLineItsWarningAndTodaysAndTomorrowsTimetable() {
        val (activity, detail, today) = openStop("S04", unseen = "W4")
        val map = detail.map!!
        assertEquals(listOf("Centro de Salud"), map.markers.map { it.title })
        // The stop marker appears first and the line's polyline later, so the test waits for it.
        awaitUntil { map.polylines.size == 1 }
        assertEquals(0xFFE53935.toInt(), map.polylines.single().color)
        // The warning is a DialogFragment added to the detail's parent fragment manager under this
        // tag.
        val warning = detail.parentFragmentManager.findFragmentByTag("SingleWarningDialog") as SingleWarningDialog
        assertEquals("La parada Centro de Salud se traslada 50 metros.", warning.message)
        // The "is_today_timetable" argument holds the ISO date of the day shown, not a flag, so
        // today's panel carries LocalDate.now().
        assertEquals(LocalDate.now().toString(), today.requireArguments().getString("is_today_timetable"))
        // The prefix check relies on arrivalDatetime starting with the yyyy-MM-dd date before the
        // 'T'.
        assertTrue(today.viewModel.timetable.value!!.trips.all { it.arrivalDatetime.startsWith(LocalDate.now().toString()) })

        // Tab 1 is tomorrow; selecting it replaces the panel in fragment_container, so timetable()
        // is read again after the settle.
        detail.requireView().findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        settle(100)
        val tomorrow = activity.timetable()
        awaitUntil { tomorrow.tripListAdapter.itemCount > 0 }
        val date = LocalDate.now().plusDays(1).toString()
        assertEquals(date, tomorrow.requireArguments().getString("is_today_timetable"))
        assertTrue(tomorrow.tripListAdapter.trips.all { it.arrivalDatetime.startsWith(date) })
    }

    @Test
    fun tripsComeInTimeOrderWithTheBusesOnTheRoadAtTheirEstimate() {
        // Line 1 twenty minutes late at noon: its buses reach the stop after the next scheduled trip.
        val late = transitDataWithLine1 { this["directions"].asJsonArray[0].asJsonObject.addProperty("delayMinutes", 20) }
        // withTransit serves the edited data on a clock fixed at 12:00 today and reloads the
        // default data even when an assertion throws.
        withTransit(late, todayAt(12, 0)) {
            val (_, _, timetable) = openStop("S03")
            timetable.tapRoute("1")
            val trips = timetable.tripListAdapter.trips
            // Rows must already be in ascending arrival order; string order works because all
            // times share one format.
            assertEquals(trips.map { it.arrivalDatetime }.sorted(), trips.map { it.arrivalDatetime })
            // The range compares strings: a time with seconds such as 12:30:00 sorts above "12:30"
            // and is left out, while 12:15:00 is kept.
            val around = trips.filter { it.arrivalDatetime.substringAfter('T') in "12:00".."12:30" }
            // The delayed 12:00 trip sorts after the scheduled 12:15 one, so rows follow the
            // estimate and not the trip's schedule.
            assertEquals(listOf("L1_0_1145", "L1_0_1215", "L1_0_1200"), around.map { it.tripId })
            assertEquals(listOf(TripType.ESTIMATED_TIME, TripType.THEORETICAL_TIME, TripType.ESTIMATED_TIME), around.map { it.tripType })
            assertEquals("102", around[0].vehicleId)
            // An estimated row shows a countdown ending in "min" instead of a clock time.
            assertTrue(timetable.trips.row(trips.indexOf(around[0])).findViewById<TextView>(R.id.time)!!.text.endsWith("min"))
        }
    }

    @Test
    fun theRouteChipsFilterTheTripsAndShowTheirLineOnTheMap() {
        val (_, detail, timetable) = openStop("S03")
        val shownRoutes = { timetable.tripListAdapter.trips.map { it.routeId }.toSet() }
        // No chip is selected at first, so both lines with trips show; C has none at this stop.
        assertEquals(listOf("1", "C", "3"), timetable.routeListAdapter.routes.map { it.routeShortName })
        assertEquals(setOf("L1", "L3"), shownRoutes())
        // Selecting a single chip narrows the trips to that route.
        timetable.tapRoute("3")
        assertEquals(setOf("L3"), shownRoutes())
        val map = detail.map!!
        awaitUntil { map.polylines.any { it.color == 0xFFFB8C00.toInt() } }
        val line3 = map.polylines.single { it.color == 0xFFFB8C00.toInt() }
        // Selecting a second chip adds to the selection, so both lines show again.
        timetable.tapRoute("1")
        assertEquals(setOf("L1", "L3"), shownRoutes())
        // Tapping a selected chip deselects it, and its polyline is hidden rather than removed,
        // which is why line3 is still checked.
        timetable.tapRoute("3")
        assertEquals(setOf("L1"), shownRoutes())
        assertTrue(!line3.isVisible)
        // With C selected and 1 deselected, only C remains, which has no trips, so the empty
        // message shows.
        timetable.tapRoute("C")
        timetable.tapRoute("1")
        assertEquals(0, timetable.tripListAdapter.itemCount)
        assertEquals("No hay más pasos por esta parada este día.", timetable.requireView().findViewById<TextView>(R.id.timetable_empty)!!.text)
    }

    @Test
    fun backOnTheStopItsNewViewHasOneTimetableAndDrawsTheLineChosenThere() {
        // Going to the downstream list and back recreates the detail's view; the test then expects
        // a new map, a single panel, and the chosen line drawn again.
        val (activity, detail, timetable) = openStop("S03")
        val orange = 0xFFFB8C00.toInt()
        timetable.tapRoute("3")
        val before = detail.map!!
        awaitUntil { before.polylines.any { it.color == orange } }
        timetable.trips.row(0).findViewById<View>(R.id.btnSeeRoute)!!.performClick()
        settle(100)
        activity.onBackPressedDispatcher.onBackPressed()
        // A different map object means the detail's view was rebuilt after the back press.
        awaitUntil { detail.map.let { it != null && it !== before } }
        // Counts the panels among the activity's fragments; more than one would mean the panel was
        // added again on the rebuilt view.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<TimetableFragment>().size)
        val again = activity.timetable()
        awaitUntil { again.tripListAdapter.itemCount > 0 }
        again.tapRoute("3")
        awaitUntil { detail.map!!.polylines.any { it.color == orange } }
    }

    @Test
    fun theTimetableRefreshesWhileShownAndStopsWhenLeft() {
        val (activity, _, _) = openStop("S03")
        // The timer is static on TimetableViewModel and stays set while a timetable is on screen.
        assertNotNull(TimetableViewModel.timer)
        // The toolbar back icon returns to the trajectory, and leaving must cancel the timer and
        // clear it to null.
        activity.binding.iconBack.performClick()
        settle(100)
        assertEquals(R.id.trajectoryFragment, activity.navController.currentDestination?.id)
        assertNull(TimetableViewModel.timer)
    }

    /** The name dialog the favourite button opens. */
    private fun MainActivity.editFavorite(timetable: TimetableFragment): android.app.Dialog {
        timetable.requireView().findViewById<Button>(R.id.timetable_favorite)!!.performClick()
        settle(100)
        // The dialog is a DialogFragment found by tag; its Dialog is returned so that its views
        // can be found.
        return (supportFragmentManager.findFragmentByTag("EditTextDialog") as EditTextDialog).dialog!!
    }

    @Test
    fun theFavouriteButtonSavesTheStopUnderANameAndDeletesIt() {
        val (activity, _, timetable) = openStop("S03")
        val dialog = activity.editFavorite(timetable)
        val name = dialog.findViewById<EditText>(R.id.stopNameText)!!
        // The name field starts with the stop's own name.
        assertEquals("Plaza de la Paz", name.text.toString())
        name.setText("Casa")
        dialog.findViewById<Button>(R.id.bAccept)!!.performClick()
        // runBlocking reads Room on each poll, and the whole list must equal one pair, so a
        // duplicate save would fail.
        awaitUntil { runBlocking { favorites.getObneNex() }.map { it.stopId to it.customizedStopName } == listOf("S03" to "Casa") }
        val list = activity.openTab(R.id.favoritesFragmentNavigation).requireView().findViewById<RecyclerView>(R.id.list_sheet_favorites)!!
        awaitUntil { list.adapter?.itemCount == 1 }
        assertEquals("Casa", list.row(0).findViewById<TextView>(R.id.stop_name)!!.text)

        // From favourites, the same stop is a favourite already: its dialog deletes it.
        list.row(0).performClick()
        settle(100)
        // Its arguments, the stop's lines among them, are kept as the app goes to the background.
        Parcel.obtain().apply { writeBundle(activity.screen().requireArguments()) }.recycle()
        val again = activity.timetable()
        // Waits until the view model knows the stop is a favourite, so the dialog opened next
        // offers deletion.
        awaitUntil { again.viewModel.favoriteStop.value?.isFavorite == true }
        activity.editFavorite(again).findViewById<Button>(R.id.bDelete)!!.performClick()
        awaitUntil { runBlocking { favorites.getObneNex() }.isEmpty() }
        // clNoFavs becomes visible on the favourites tab once the list is empty.
        val empty = activity.openTab(R.id.favoritesFragmentNavigation).requireView().findViewById<android.view.View>(R.id.clNoFavs)!!
        awaitUntil { empty.visibility == android.view.View.VISIBLE }
    }

    @Test
    fun theMapsButtonOpensTheStopInAMapsApp() {
        val maps = ComponentName("com.google.android.apps.maps", "Maps")
        // Robolectric's package manager resolves no activity for a geo intent unless one is
        // registered with a matching filter.
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo") })
        val (_, _, timetable) = openStop("S03")
        timetable.requireView().findViewById<Button>(R.id.timetable_open_maps)!!.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.google.android.apps.maps", intent.`package`)
        // A geo URI centred on the point, querying the same point labelled with the stop's name.
        assertEquals("geo:42.577,-2.8468?q=42.577,-2.8468(Plaza de la Paz)", intent.dataString)
    }
}
