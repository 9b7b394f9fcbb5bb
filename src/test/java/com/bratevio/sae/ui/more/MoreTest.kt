/*
 * Tests the more screen reached through the bottom navigation: choosing a language in its spinner
 * dialog, and following its timetable link both with and without an app that can open it.
 */
package com.bratevio.sae.ui.more

import android.content.Intent
import android.widget.Button
import android.widget.Spinner
import app.data.repository.WarningPreferences
import com.bratevio.haro.R
import com.bratevio.sae.ui.MainActivity
import com.bratevio.sae.ui.custom_views.SpinnerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.current
import testing.genericMessage
import testing.launchMain
import testing.openTab
import testing.resetApp
import testing.settle
import testing.startTransitServer

/**
 * The more screen as the bottom navigation opens it.
 */
@RunWith(RobolectricTestRunner::class)
class MoreTest {
    @Before
    fun startServer() = startTransitServer()

    @After
    fun reset() = resetApp()

    private fun openMore(): Pair<MainActivity, MoreFragment> {
        val activity = launchMain()
        return activity to activity.openTab(R.id.moreFragmentNavigation) as MoreFragment
    }

    @Test
    fun theLanguageChosenIsStoredAndTheAppComesBackInIt() {
        val (_, more) = openMore()
        assertEquals("1.0.2" to "35", more.binding.appVersionNumber.text to more.binding.appBuildNumber.text)
        more.binding.labelLanguages.performClick()
        settle(100)
        // The language dialog is found by the tag it is shown with.
        val dialog = more.parentFragmentManager.findFragmentByTag("DialogSpinner") as SpinnerDialog
        // Position 1 is the entry that, as the checks below show, stores en.
        dialog.dialog!!.findViewById<Spinner>(R.id.spinner_language)!!.setSelection(1)
        dialog.dialog!!.findViewById<Button>(R.id.bAccept)!!.performClick()
        // The longer settle lets the app come back in the new language, so current() is read
        // instead of the activity openMore returned, and the saved warnings are read again in
        // English.
        settle(300)
        assertEquals("en", WarningPreferences.instance.userLanguage)
        assertEquals("Home", current().binding.bottomNavigation.menu.findItem(R.id.homeFragmentNavigation).title.toString())
        assertEquals("Winter timetable", WarningPreferences.instance.getAllWarnings().first { it.id == "W2" }.byLanguage?.first)
    }

    @Test
    fun theTimetableLinkOpensTheBrowserOrSaysNoAppCan() {
        val (activity, more) = openMore()
        more.binding.labelWeb.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://bus-operator.example/wp-content/uploads/2024/04/timetable-2.1.pdf/", opened.dataString)

        // From here Robolectric checks each started intent against the known activities; with none
        // to handle the link the start fails, and the screen shows its message instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        more.binding.labelWeb.performClick()
        settle(100)
        assertEquals("No hay ninguna aplicación para abrir este enlace.", activity.genericMessage())
    }
}
