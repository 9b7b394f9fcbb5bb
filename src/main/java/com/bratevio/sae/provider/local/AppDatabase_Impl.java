/*
 * Room calls createOpenHelper to build the SQLite helper. Its delegate creates the Stop table and
 * the identity row when the file is first created. On open, the delegate hands the database to the
 * base class and starts invalidation tracking, which watches only Stop, so observing queries are
 * re-run after writes to it. favoritesStopsDao builds one ObneNex_Impl lazily and shares it.
 * clearAllTables empties Stop in a single transaction.
 */
package com.bratevio.sae.provider.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bratevio.sae.provider.local.dao.ObneNex;
import com.bratevio.sae.provider.local.dao.ObneNex_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The database Room opens for AppDatabase (loaded by name, so it keeps the name Room gives it). One
 * table, Stop: the favourite stops ObneNex_Impl reads and writes.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written to room_master_table on creation and passed as both identity hashes, so a file storing
   * a different hash is refused on open.
   */
  private static final String IDENTITY_HASH = "5d1e3a0b6f7c48e2a9b1c3d4e5f60718";

  /**
   * volatile lets the double-checked lock in favoritesStopsDao publish a fully built DAO to other
   * threads.
   */
  private volatile ObneNex _obneNex;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Schema version 1; Room compares it with the version stored in the file.
    RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Stop` (`stopId` TEXT NOT NULL, `stopName` TEXT NOT NULL, `customizedStopName` TEXT NOT NULL, `stopLat` TEXT NOT NULL, `stopLon` TEXT NOT NULL, `feedId` TEXT NOT NULL, `routeId` TEXT NOT NULL, `directionId` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `routes` TEXT, `connections` TEXT, PRIMARY KEY(`stopId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row however often this
        // runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Drops only Stop; the identity table stays.
        db.execSQL("DROP TABLE IF EXISTS `Stop`");
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // mDatabase must be set first, because the tracker setup runs on this open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // A null config.name gives an in-memory database instead of a file.
    SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(openCallback).build();
    return config.sqliteOpenHelperFactory.create(helperConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Stop");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow that.
    super.assertNotMainThread();
    SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // If the delete throws, endTransaction runs without the success mark and the transaction is
      // rolled back.
      db.execSQL("DELETE FROM `Stop`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The converters ObneNex_Impl declares, which Room matches against those given to the database
    // builder.
    return Collections.singletonMap(ObneNex.class, ObneNex_Impl.getRequiredConverters());
  }

  @Override
  public ObneNex favoritesStopsDao() {
    if (_obneNex == null) {
      synchronized (this) {
        // Checked again under the lock, so two threads that both saw null do not build two DAOs.
        if (_obneNex == null) {
          _obneNex = new ObneNex_Impl(this);
        }
      }
    }
    return _obneNex;
  }
}
