package com.bratevio.sae.ui

import android.os.Looper
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import transit.TransitServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun startServer() {
        TransitServer.startShared()
    }

    @Test
    fun startsOnHome() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        println(activity.navController.currentDestination)
    }
}
