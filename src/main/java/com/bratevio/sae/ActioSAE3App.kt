/*
 * Application entry point: on startup it gives the preferences singleton its SharedPreferences,
 * and on termination it closes the database.
 */
package com.bratevio.sae

import app.di.ApplicationBase
import com.bratevio.sae.provider.local.AppDatabase
import app.data.repository.WarningPreferences

class ActioSAE3App : ApplicationBase() {

    override fun onCreate() {
        super.onCreate()
        // Bind the shared preferences store to the application context
        val warningPreferences = WarningPreferences.instance
        // Mode 0 opens the preferences file in private mode.
        warningPreferences.preferences =
            applicationContext.getSharedPreferences(warningPreferences.sharedPreferencesName, 0)
    }

    override fun onTerminate() {
        super.onTerminate()
        AppDatabase.closeDatabase()
    }
}
