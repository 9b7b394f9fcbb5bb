/*
 * Runs MainActivity under Robolectric, with the transit server started before each test and
 * resetApp called after it. Each test builds a new activity through launch(), drives its views,
 * navigation and dialogs, and waits with settle or awaitUntil for the work the start does in the
 * background. The shared WarningPreferences instance is written before launch, to seed when each
 * warning was last shown or which language is stored, and read afterwards to see what the activity
 * saved and marked. Warning dialogs are looked up by type among the activity's fragments, and the
 * update test swaps in a fake update manager after launch.
 */
package com.bratevio.sae.ui

import android.view.View
import android.widget.TextView
import app.data.repository.WarningPreferences
import app.main.UpdateStateListener
import com.bratevio.haro.R
import com.bratevio.sae.ui.custom_views.MultipleWarningDialog
import com.bratevio.sae.ui.custom_views.SingleWarningDialog
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.awaitUntil
import testing.resetApp
import testing.settle
import testing.startTransitServer

/**
 * The app's start: its first screen, the start-up warnings, the bell, the stored language and the
 * in-app update, against the transit replacement.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The single shared instance: values written here before launch() are what the activity reads
     * at start, and the keys lastShownTime_<id> are read back to see which warnings were marked as
     * shown, with 0 meaning the key was never written.
     */
    private val prefs = WarningPreferences.instance

    @Before
    fun startServer() = startTransitServer()

    @After
    fun reset() = resetApp()

    /**
     * setup() runs create, start, postCreate, resume and visible in that order, so the returned
     * activity already has its layout and navigation, and its start-up work has begun.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Returns the first fragment of type T in the activity's fragment manager, which reified makes
     * checkable at run time; it returns null while no such dialog is attached, and the awaitUntil
     * calls poll on that.
     */
    private inline fun <reified T> MainActivity.dialog(): T? = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun startsOnHomeAndItsTabsReachEachScreen() {
        val activity = launch()
        assertEquals(R.id.homeFragmentNavigation, activity.navController.currentDestination?.id)
        assertEquals(View.GONE, activity.binding.iconBack.visibility)
        // Home comes last, so the loop also checks that the start tab can be reached again after
        // leaving it.
        for (tab in listOf(R.id.routesFragmentNavigation, R.id.favoritesFragmentNavigation, R.id.valroMexFragmentNavigation,
                R.id.moreFragmentNavigation, R.id.homeFragmentNavigation)) {
            activity.binding.bottomNavigation.selectedItemId = tab
            settle(100)
            assertEquals(tab, activity.navController.currentDestination?.id)
        }
    }

    @Test
    fun severalDueWarningsShowTogetherAndEachPageShownIsMarked() {
        val activity = launch()
        // The dialog comes only after the warnings have been fetched, so the test polls for it
        // instead of reading it straight after launch.
        awaitUntil { activity.dialog<MultipleWarningDialog>() != null }
        val dialog = activity.dialog<MultipleWarningDialog>()!!
        // Only the general ones, by priority; all four in force are saved for the alerts screen.
        assertEquals(listOf("W2", "W1"), dialog.warnings.map { it.id })
        assertEquals(setOf("W1", "W2", "W3", "W4"), prefs.getAllWarnings().map { it.id }.toSet())
        // Only the page on screen is marked: W2 is page 0 and has a stored time, while W1 on page
        // 1 still reads the default 0.
        assertTrue(prefs.preferences.getLong("lastShownTime_W2", 0) > 0)
        assertEquals(0L, prefs.preferences.getLong("lastShownTime_W1", 0))
        // Next moves currentIndex from 0 to 1, and showing W1 stores its time too.
        dialog.dialog!!.findViewById<View>(R.id.buttonNext)!!.performClick()
        assertEquals(1, dialog.currentIndex)
        assertTrue(prefs.preferences.getLong("lastShownTime_W1", 0) > 0)
    }

    @Test
    fun oneDueWarningShowsAloneAndAcceptingMarksIt() {
        // W1 comes back daily and was shown just now; W2 (weekly) is due.
        prefs.setLastShownTime("W1", System.currentTimeMillis())
        // With only W2 due, the single-warning dialog is used instead of the multiple one.
        val activity = launch()
        awaitUntil { activity.dialog<SingleWarningDialog>() != null }
        val dialog = activity.dialog<SingleWarningDialog>()!!
        // No language is stored here, so the title comes in Spanish; the language test below reads
        // the English one.
        assertEquals("Horario de invierno", dialog.dialog!!.findViewById<TextView>(R.id.tvTitle)!!.text)
        dialog.dialog!!.findViewById<View>(R.id.bAccept)!!.performClick()
        settle(100)
        // isAdded being false shows that Accept dismissed the dialog.
        assertFalse(dialog.isAdded)
        assertTrue(prefs.preferences.getLong("lastShownTime_W2", 0) > 0)
    }

    @Test
    fun noWarningIsShownBeforeItIsDueAgain() {
        prefs.setLastShownTime("W1", System.currentTimeMillis())
        // 6 × 86,400,000 ms is 518,400,000 ms, six days, one short of the week W2 waits, so
        // neither warning is due.
        prefs.setLastShownTime("W2", System.currentTimeMillis() - 6 * 86_400_000L)
        val activity = launch()
        // Waiting for the saved warnings shows the fetch has finished, so the absence of dialogs
        // below is not read before the activity could decide.
        awaitUntil { prefs.getAllWarnings().isNotEmpty() }
        settle()
        assertNull(activity.dialog<SingleWarningDialog>())
        assertNull(activity.dialog<MultipleWarningDialog>())
    }

    @Test
    fun theBellOpensTheAlertsAndStaysDisabledThere() {
        val activity = launch()
        // Runs the bell item's action as a tap would; flag 0 asks for no special menu handling.
        activity.binding.mainBar.menu.performIdentifierAction(R.id.item_bell, 0)
        settle(100)
        assertEquals(R.id.alertFragmentNavigation, activity.navController.currentDestination?.id)
        // The bell is disabled while the alerts screen is current and is enabled again once back
        // on home, as the last check shows.
        assertFalse(activity.bellItem!!.isEnabled)
        assertEquals(View.VISIBLE, activity.binding.iconBack.visibility)
        activity.binding.iconBack.performClick()
        settle(100)
        assertEquals(R.id.homeFragmentNavigation, activity.navController.currentDestination?.id)
        assertTrue(activity.bellItem!!.isEnabled)
    }

    @Test
    fun theStoredLanguageIsAppliedBeforeTheLayout() {
        prefs.userLanguage = "en"
        val activity = launch()
        // This is read straight after launch with no waiting, so the English title proves the
        // language was in place when the layout was inflated.
        assertEquals("Home", activity.binding.bottomNavigation.menu.findItem(R.id.homeFragmentNavigation).title!!.toString())
        awaitUntil { activity.dialog<MultipleWarningDialog>() != null }
        assertEquals("Winter timetable", activity.dialog<MultipleWarningDialog>()!!.dialog!!.findViewById<TextView>(R.id.tvTitle)!!.text)
    }

    @Test
    fun aDownloadedUpdateOffersTheRestartThatCompletesIt() {
        val activity = launch()
        // The fake replaces the activity's update manager after launch, and the app's own
        // UpdateStateListener is registered on it so that the fake's simulated states reach the
        // activity.
        val updates = FakeAppUpdateManager(activity)
        activity.appUpdateManager = updates
        updates.registerListener(UpdateStateListener(activity))
        // These calls step the fake through an available flexible update, the user's consent, the
        // start of the download and its completion, which reports the downloaded state to the
        // listener.
        updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        updates.startUpdateFlowForResult(updates.appUpdateInfo.result, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 123)
        updates.userAcceptsUpdate()
        updates.downloadStarts()
        updates.downloadCompletes()
        settle(200)
        // The snackbar is located by walking the container's view tree with find until its content
        // layout turns up.
        val snackbar = find(activity.findViewById(R.id.container)!!, SnackbarContentLayout::class.java)!!
        assertEquals("Hay una actualización lista para instalar.", snackbar.messageView.text)
        // The action restarts the app: the activity finishes, MainActivity is started again, and
        // the fake shows its install splash, which it does once the update is completed.
        snackbar.actionView.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(updates.isInstallSplashScreenVisible)
    }

    /**
     * Depth-first search in child order: a view that matches is returned itself, a ViewGroup is
     * searched child by child with the first hit winning, and anything else gives null.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
