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
}
