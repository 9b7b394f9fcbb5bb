package testing

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import transit.TransitServer

/**
 * Runs the main looper until the condition holds; the transit replacement answers on its own
 * thread, so the app's calls finish in real time.
 */
fun awaitUntil(timeoutMillis: Long = 5_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMillis ms")
        Thread.sleep(20)
    }
}

/** Lets the app's pending calls finish. */
fun settle(millis: Long = 600) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

fun startTransitServer() {
    TransitServer.startShared()
}

/**
 * What outlives a test in the JVM (static state), put back as a fresh start finds it.
 */
fun resetApp() {
    com.bratevio.sae.ui.custom_views.GenericDialog.isShowing = false
    com.bratevio.sae.ui.custom_views.SingleWarningDialog.isShowing = false
    com.bratevio.sae.ui.custom_views.MultipleWarningDialog.isShowing = false
    com.bratevio.sae.ui.custom_views.EditTextDialog.isShowing = false
    com.bratevio.sae.ui.custom_views.SpinnerDialog.isShowing = false
    com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableViewModel.timer?.cancel()
    com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableViewModel.timer = null
    com.bratevio.sae.provider.local.AppDatabase.closeDatabase()
    launched.forEach { runCatching { it.pause().stop().destroy() } }
    launched.clear()
}

private val launched = mutableListOf<org.robolectric.android.controller.ActivityController<com.bratevio.sae.ui.MainActivity>>()

/** The app sent to the background and brought back. */
fun backgroundAndBack() {
    launched.last().pause().stop().restart().resume()
    settle(100)
}

/** The MainActivity last launched, as it is now (a recreation replaces it). */
fun current(): com.bratevio.sae.ui.MainActivity = launched.last().get()

/** A clock stopped today at that time, for the transit replacement. */
fun todayAt(hour: Int, minute: Int): java.time.Clock = java.time.ZoneId.systemDefault().let { zone ->
    java.time.Clock.fixed(java.time.LocalDate.now().atTime(hour, minute).atZone(zone).toInstant(), zone)
}

/** The transit replacement's data with line 1 changed by [edit]. */
fun transitDataWithLine1(edit: com.google.gson.JsonObject.() -> Unit): TransitServer.Network {
    val tree = com.google.gson.JsonParser.parseString(java.io.File("stubs/transit/transit-data.json").readText()).asJsonObject
    tree["routes"].asJsonArray.first { it.asJsonObject["routeId"].asString == "L1" }.asJsonObject.edit()
    return com.google.gson.Gson().fromJson(tree, TransitServer.Network::class.java)
}

/** The transit replacement serving other data (none: unreachable), on that clock, while the block runs. */
fun <T> withTransit(data: TransitServer.Network?, clock: java.time.Clock = java.time.Clock.systemDefaultZone(), block: () -> T): T {
    TransitServer.replaceShared(data, clock)
    try {
        return block()
    } finally {
        TransitServer.replaceShared(TransitServer.load())
    }
}

/**
 * MainActivity as the launcher starts it, with the start-up warnings already seen; the home's
 * location request answered with those results, or dismissed.
 */
fun launchMain(vararg homeLocation: Int): com.bratevio.sae.ui.MainActivity {
    val prefs = app.data.repository.WarningPreferences.instance
    listOf("W1", "W2", "W3", "W4").forEach { prefs.setLastShownTime(it, System.currentTimeMillis()) }
    val controller = org.robolectric.Robolectric.buildActivity(com.bratevio.sae.ui.MainActivity::class.java).setup()
    launched += controller
    val activity = controller.get()
    settle(100)
    activity.answerPermissions(*homeLocation)
    return activity
}

/** Answers the last permission request as the system does: each permission with its result, or none when dismissed. */
fun android.app.Activity.answerPermissions(vararg results: Int) {
    val request = shadowOf(this).lastRequestedPermission ?: return
    val data = android.content.Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)
    shadowOf(this).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, android.app.Activity.RESULT_OK, data.takeIf { results.isNotEmpty() })
    settle(100)
}

/** Line 1 towards the hospital, as the directions screen opens it, its stops on the map. */
fun com.bratevio.sae.ui.MainActivity.openLine1Trajectory(): com.bratevio.sae.ui.routes.trajectory.TrajectoryFragment {
    val route = com.bratevio.sae.model.domain.RouteDomain(routeId = "L1", feedId = "haro", routeShortName = "1", routeLongName = "Estación - Hospital", routeColor = "E53935")
    navController.navigate(com.bratevio.haro.R.id.routesFragmentNavigation)
    navController.navigate(com.bratevio.haro.R.id.action_routesFragment_to_directionsFragment, android.os.Bundle().apply { putSerializable("route", route) })
    navController.navigate(app.directions.args.ActionDirectionsToTrajectory(route, "0", "Estación de Tren - Hospital"))
    settle(100)
    val fragment = screen() as com.bratevio.sae.ui.routes.trajectory.TrajectoryFragment
    awaitUntil { fragment.map?.markers?.size == 5 }
    return fragment
}

/** A stop's detail as line 1's trajectory opens it, its timetable loaded. */
fun com.bratevio.sae.ui.MainActivity.openLine1Stop(stopId: String): com.bratevio.sae.ui.routes.stopDetail.StopDetailFragment {
    val map = openLine1Trajectory().map!!
    map.clickInfoWindow(map.markers.first { (it.tag as com.bratevio.sae.model.domain.TrajectoryStop).stopId == stopId })
    settle(100)
    awaitUntil { timetable().tripListAdapter.itemCount > 0 }
    return screen() as com.bratevio.sae.ui.routes.stopDetail.StopDetailFragment
}

/** The timetable panel the stop detail shows. */
fun com.bratevio.sae.ui.MainActivity.timetable() =
    supportFragmentManager.findFragmentById(com.bratevio.haro.R.id.fragment_container) as com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableFragment

/** The device's last known place, as its GPS gave it. */
fun deviceAt(at: com.google.android.gms.maps.model.LatLng) {
    val manager = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
    shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
        latitude = at.latitude
        longitude = at.longitude
        time = System.currentTimeMillis()
    })
}

/** The screen the navigation shows now. */
fun com.bratevio.sae.ui.MainActivity.screen(): androidx.fragment.app.Fragment =
    supportFragmentManager.findFragmentById(com.bratevio.haro.R.id.main_navigation)!!.childFragmentManager.primaryNavigationFragment!!

/** Opens a tab as a tap on the bottom navigation does. */
fun com.bratevio.sae.ui.MainActivity.openTab(id: Int): androidx.fragment.app.Fragment {
    binding.bottomNavigation.selectedItemId = id
    settle(100)
    return screen()
}

/** The message of the GenericDialog shown, over the activity or the screens, if one is. */
fun androidx.fragment.app.FragmentActivity.genericMessage(): String? =
    (listOf(supportFragmentManager) + supportFragmentManager.fragments.map { it.childFragmentManager }).firstNotNullOfOrNull {
        (it.findFragmentByTag("GenericMessageDialog") as? com.bratevio.sae.ui.custom_views.GenericDialog)
            ?.takeIf { dialog -> dialog.isAdded }?.arguments?.getString("DIALOG_MSG_KEY")
    }

/** The list laid out, so that its rows exist. */
fun androidx.recyclerview.widget.RecyclerView.row(position: Int): android.view.View {
    scrollToPosition(position)
    measure(0, 0)
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
