/*
 * Keeps one Room database, built on first request from the application context, and exposes its
 * stops DAO.
 */
package com.bratevio.sae.provider.local

import android.content.Context
import androidx.room.RoomDatabase
import com.bratevio.sae.provider.local.dao.ObneNex
import androidx.room.Room

abstract class AppDatabase : RoomDatabase() {
    abstract fun favoritesStopsDao(): ObneNex

    companion object {
        private var instance: AppDatabase? = null

        @Synchronized
        fun getInstance(ctx: Context): AppDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(ctx.applicationContext, AppDatabase::class.java, "sae_database").build()
            }
            return instance!!
        }

        fun closeDatabase() {
            instance?.close()
            // Clearing the field makes the next getInstance build a new database rather than
            // return the closed one.
            instance = null
        }
    }

}
