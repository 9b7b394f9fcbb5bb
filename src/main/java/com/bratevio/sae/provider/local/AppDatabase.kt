package com.bratevio.sae.provider.local

import android.content.Context
import androidx.room.RoomDatabase
import com.bratevio.sae.provider.local.dao.ObneNex
import database.DatabaseBuilders

abstract class AppDatabase : RoomDatabase() {
    abstract fun favoritesStopsDao(): ObneNex

    companion object {
        private var instance: AppDatabase? = null

        @Synchronized
        fun getInstance(ctx: Context): AppDatabase {
            if (instance == null) {
                instance = DatabaseBuilders.newBuilder(ctx.applicationContext).build() as AppDatabase
            }
            return instance!!
        }

        fun closeDatabase() {
            instance?.close()
            // Clearing the reference makes the next getInstance build a fresh database.
            instance = null
        }
    }

}
