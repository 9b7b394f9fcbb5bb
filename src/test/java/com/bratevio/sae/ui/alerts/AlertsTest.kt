/*
 * Opens the alerts screen through the bell after MainActivity starts, with the transit server
 * running and resetApp after each test. openAlerts waits until storage holds the expected number
 * of warnings before tapping, then returns the current screen cast to AlertsFragment. The tests
 * read rows from its three lists and check the no-alerts panel.
 */
package com.bratevio.sae.ui.alerts

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.WarningPreferences
import com.bratevio.haro.R
import com.bratevio.sae.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.awaitUntil
import testing.launchMain
import testing.resetApp
import testing.row
import testing.screen
import testing.settle
import testing.startTransitServer
import testing.withTransit
import transit.TransitServer

/**
 * The alerts screen as the bell opens it, from the warnings the start fetched and saved.
 */
@RunWith(RobolectricTestRunner::class)
class AlertsTest {
    @Before
    fun startServer() = startTransitServer()

    @After
    fun reset() = resetApp()

    /**
     * warnings is the count expected in WarningPreferences before the bell is tapped, so the
     * screen is built after the start has saved them.
     */
    private fun openAlerts(warnings: Int): AlertsFragment {
        val activity: MainActivity = launchMain()
        awaitUntil { WarningPreferences.instance.getAllWarnings().size == warnings }
        activity.binding.mainBar.menu.performIdentifierAction(R.id.item_bell, 0)
        settle(100)
        return activity.screen() as AlertsFragment
    }

    /**
     * Gives the text of the view with the given id in the row at position; the !! fails the test
     * if the row has no such view.
     */
    private fun RecyclerView.texts(position: Int, id: Int) = row(position).findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theWarningsShowInTheirSectionsByPriorityInTheStoredLanguageAndLinkOut() {
        WarningPreferences.instance.userLanguage = "en"
        val view = openAlerts(4).requireView()
        val general = view.findViewById<RecyclerView>(R.id.generalAlertsListView)!!
        // Two of the four saved warnings are general; the other two go to the lines and stops
        // sections checked below.
        assertEquals(2, general.adapter!!.itemCount)
        assertEquals(listOf("Winter timetable", "Works in the centre"), listOf(general.texts(0, R.id.alert_name), general.texts(1, R.id.alert_name)))
        val lines = view.findViewById<RecyclerView>(R.id.linesAlertsListView)!!
        assertEquals("Line 2 does not stop at the Sports Centre.", lines.texts(0, R.id.alert_text))
        // Line and stop warnings carry nested lists naming the lines and stops they affect.
        assertEquals("2", lines.row(0).findViewById<RecyclerView>(R.id.list_lines)!!.texts(0, R.id.text_line_num))
        val stops = view.findViewById<RecyclerView>(R.id.stopsAlertsListView)!!
        assertEquals("Stop moved", stops.texts(0, R.id.alert_name))
        assertEquals("S04", stops.row(0).findViewById<RecyclerView>(R.id.list_stops)!!.texts(0, R.id.text_stop_num))
        assertEquals(View.GONE, view.findViewById<View>(R.id.cl_no_alerts)!!.visibility)

        // The first general warning has no link, so its link view is hidden; the second has one,
        // and tapping it starts a view intent that Robolectric records on the application instead
        // of opening it.
        assertEquals(View.GONE, general.row(0).findViewById<View>(R.id.alert_url)!!.visibility)
        general.row(1).findViewById<View>(R.id.alert_url)!!.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://bus-operator.example/avisos/obras", opened.action to opened.dataString)
    }

    @Test
    fun withoutWarningsTheNoAlertsPanelShows() {
        // The loaded network is copied with its feed, stops and routes but an empty last list, so
        // the start saves no warnings and openAlerts(0) waits for none.
        withTransit(TransitServer.load().let { TransitServer.Network(it.feedId, it.stops, it.routes, emptyList()) }) {
            val view = openAlerts(0).requireView()
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.cl_no_alerts)!!.visibility)
            assertEquals(View.GONE, view.findViewById<View>(R.id.cl_general_warnings)!!.visibility)
        }
    }
}
