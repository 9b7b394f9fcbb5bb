package util

import android.app.Activity
import java.util.Locale

object ResourcesUpdater {
    /**
     * Makes the activity's resources, and so the layouts it inflates next, use the locale.
     */
    @Suppress("DEPRECATION")
    fun setLocale(locale: Locale, activity: Activity) {
        Locale.setDefault(locale)
        val resources = activity.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
