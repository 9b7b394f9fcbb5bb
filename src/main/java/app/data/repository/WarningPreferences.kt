package app.data.repository

import android.content.SharedPreferences
import com.bratevio.sae.model.domain.Warning
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's settings and the warnings last fetched, in one SharedPreferences file that the
 * application binds at start.
 */
class WarningPreferences {
    val sharedPreferencesName = "warning_preferences"
    lateinit var preferences: SharedPreferences

    /** Whether the home screen already explained the missing location permission. */
    @JvmField
    val locationErrorShownKey = "locationErrorShown"

    /**
     * The language the user chose (es, en or ca); Spanish until one is chosen.
     */
    var userLanguage: String
        get() = preferences.getString(LANGUAGE_KEY, null) ?: "es"
        set(value) = preferences.edit().putString(LANGUAGE_KEY, value).apply()

    fun saveWarnings(warnings: List<Warning>) {
        preferences.edit().putString(WARNINGS_KEY, Gson().toJson(warnings)).apply()
    }

    fun getAllWarnings(): List<Warning> =
        preferences.getString(WARNINGS_KEY, null)?.let { Gson().fromJson<List<Warning>>(it, object : TypeToken<List<Warning>>() {}.type) }
            ?: emptyList()

    /** General warnings. */
    fun getGeneralWarnings() = getAllWarnings().filter { it.category == 0 }

    /** Warnings about lines. */
    fun getLineWarnings() = getAllWarnings().filter { it.category == 1 }

    /** Warnings about stops. */
    fun getStopWarnings() = getAllWarnings().filter { it.category == 2 }

    /**
     * When a warning was last shown; WarningDisplayer shows it again once its frequency has passed.
     */
    fun setLastShownTime(warningId: String, time: Long) {
        preferences.edit().putLong("lastShownTime_$warningId", time).apply()
    }

    companion object {
        private const val LANGUAGE_KEY = "userLanguage"
        private const val WARNINGS_KEY = "warnings"

        @JvmField
        val instance = WarningPreferences()

        fun getInstance() = instance
    }
}
