/*
 * Checks the planner tab reached from the bottom navigation. Its address fields wait for typing to
 * pause and then append the town suffix. The plan button is enabled only while both fields hold
 * text. Location buttons fill a field from a GPS reading, or ask for permission when it is
 * missing. Planning opens a Google Maps transit-directions URL and clears the form. passTime
 * advances the main looper's clock instead of sleeping, so the typing delay is hit exactly, and
 * GPS readings are injected through the shadow LocationManager.
 */
package com.bratevio.sae.ui.valroMex

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.bratevio.haro.R
import testing.launchMain
import testing.openTab
import testing.resetApp
import testing.settle
import testing.startTransitServer
import valromex.CurrentLocationListener

/**
 * How to get there, as the bottom navigation opens it.
 */
@RunWith(RobolectricTestRunner::class)
class ValroMexTest {
    /**
     * The Robolectric application, used to grant permissions and to read the location service and
     * started intents.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() = startTransitServer()

    @After
    fun reset() = resetApp()

    /**
     * Launches the app and switches to the planner tab, as a tap on the bottom navigation would.
     */
    private fun open(): ValroMexFragment = launchMain().openTab(R.id.valroMexFragmentNavigation) as ValroMexFragment

    /** The main looper's clock moved on, running what falls due meanwhile. */
    private fun passTime(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Types into a field and waits for the typing to settle. */
    private fun ValroMexFragment.type(origin: Boolean, text: String) {
        (if (origin) binding.addressOriginEditText else binding.addressDestinationEditText).setText(text)
        // 1,100 ms passes the typing delay: the typing test shows no change at 900 ms and the
        // suffixed text at 1,100 ms.
        passTime(1_100)
    }

    @Test
    fun typingSettlesIntoThePlaceWithItsSuffix() {
        val screen = open()
        screen.binding.addressOriginEditText.setText("Plaza")
        // At 900 ms "Plaza" is unchanged; 200 ms more makes 1,100 ms, and the field and originText
        // both hold "Plaza, Haro".
        passTime(900)
        assertEquals("Plaza", screen.binding.addressOriginEditText.text.toString())
        passTime(200)
        assertEquals("Plaza, Haro", screen.binding.addressOriginEditText.text.toString())
        assertEquals("Plaza, Haro", screen.originText)
    }

    @Test
    fun planIsEnabledOnlyWhileBothFieldsHoldText() {
        val screen = open()
        val plan = screen.binding.btnPlanTrip
        screen.type(origin = true, "Plaza")
        // Only the origin holds text, so planning stays off.
        assertFalse(plan.isEnabled)
        screen.type(origin = false, "Hospital")
        assertTrue(plan.isEnabled)
        // Clearing the origin turns planning off again.
        screen.type(origin = true, "")
        assertFalse(plan.isEnabled)
    }

    @Test
    fun eachLocationButtonFillsItsFieldFromTheDevice() {
        // Only fine location is granted, which is the one the button asks for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = open()
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Injects a GPS location stamped with the current time, then settles so that the
        // listener's update runs.
        val fix = { lat: Double, lon: Double ->
            manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() })
            settle(100)
        }
        screen.binding.buttonLocalizeOrigin.performClick()
        // While it waits for a location the field shows the loading text and its button is hidden.
        assertEquals("Cargando…", screen.binding.addressOriginEditText.text.toString())
        assertEquals(View.GONE, screen.binding.buttonLocalizeOrigin.visibility)
        fix(42.577, -2.8468)
        assertEquals("Tu ubicación", screen.binding.addressOriginEditText.text.toString())
        // The field shows a label, while originText holds "lat,lon" as the doubles print.
        assertEquals("42.577,-2.8468", screen.originText)

        screen.binding.buttonLocalizeDestination.performClick()
        // A second reading fills only the destination and leaves the origin's value as it was.
        fix(42.5719, -2.8417)
        assertEquals("Tu ubicación", screen.binding.addressDestinationEditText.text.toString())
        assertEquals("42.5719,-2.8417" to "42.577,-2.8468", screen.destinationText to screen.originText)
        // The button's state is applied after the same typing delay as the fields.
        passTime(1_100)
        assertTrue(screen.binding.btnPlanTrip.isEnabled)
    }

    @Test
    fun leavingBeforeAFixStopsAskingTheDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = launchMain()
        val screen = activity.openTab(R.id.valroMexFragmentNavigation) as ValroMexFragment
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Counts the listeners of type CurrentLocationListener registered on the GPS provider.
        val asking = { manager.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).filterIsInstance<CurrentLocationListener>() }
        screen.binding.buttonLocalizeOrigin.performClick()
        screen.binding.buttonLocalizeDestination.performClick()
        // Each button registers its own listener, so two are waiting.
        assertEquals(2, asking().size)
        activity.openTab(R.id.homeFragmentNavigation)
        // Leaving the tab before any reading must unregister both listeners.
        assertEquals(0, asking().size)
    }

    @Test
    fun withoutPermissionTheLocationButtonAsksForIt() {
        val screen = open()
        screen.binding.buttonLocalizeDestination.performClick()
        // Without the grant, a tap requests fine location alone.
        val request = shadowOf(screen.requireActivity()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
    }

    @Test
    fun planOpensTransitDirectionsBetweenTheTwoInTheBrowser() {
        val screen = open()
        screen.type(origin = true, "Plaza")
        screen.type(origin = false, "Hospital")
        screen.binding.btnPlanTrip.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(
            "https://www.google.com/maps/dir/?api=1&origin=Plaza%2C%20Haro&destination=Hospital%2C%20Haro&travelmode=transit",
            opened.dataString
        )
        // After opening, the origin is cleared and planning turns off.
        assertEquals("", screen.binding.addressOriginEditText.text.toString())
        assertFalse(screen.binding.btnPlanTrip.isEnabled)
    }
}
