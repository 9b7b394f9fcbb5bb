/*
 * Persists and loads Stop rows in a Room-backed SQLite table named Stop. Each Stop maps to eleven
 * columns: string fields, a 0/1 favorite flag, and two lists stored as JSON text through a shared
 * DataBaseConvertes instance. insert and delete each run one prepared adapter statement inside
 * their own transaction. getObneNex reads every row back through the same JSON converter. Blocking
 * calls must be made off a suspending transaction, as each method asserts.
 */
package com.bratevio.sae.provider.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.bratevio.sae.model.domain.Route;
import com.bratevio.sae.model.domain.Stop;
import com.bratevio.sae.model.domain.TimetableRoute;
import com.bratevio.sae.provider.local.DataBaseConvertes;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ObneNex_Impl implements ObneNex {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Stop> __insertionAdapterOfStop;

  private final EntityDeletionOrUpdateAdapter<Stop> __deletionAdapterOfStop;

  /**
   * One converter instance serves both directions: bind turns the two lists into JSON, and
   * getObneNex parses the JSON back. The two sides must stay symmetric or stored rows will not
   * round-trip.
   */
  private final DataBaseConvertes __dataBaseConvertes = new DataBaseConvertes();

  public ObneNex_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Builds the insert statement once per DAO; Room reuses the compiled statement for each insert
    // call.
    this.__insertionAdapterOfStop = new EntityInsertionAdapter<Stop>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a write that conflicts on a unique or primary key overwrite the
        // existing row instead of failing. The column order here fixes the 1-based placeholder
        // indices used in bind below.
        return "INSERT OR REPLACE INTO `Stop` (`stopId`,`stopName`,`customizedStopName`,`stopLat`,`stopLon`,`feedId`,`routeId`,`directionId`,`isFavorite`,`routes`,`connections`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Stop entity) {
        // Each nullable string is bound either as NULL or as text at its own placeholder, so a
        // null field is stored as SQL NULL and not as the word "null".
        if (entity.getStopId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getStopId());
        }
        if (entity.getStopName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStopName());
        }
        if (entity.getCustomizedStopName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCustomizedStopName());
        }
        if (entity.getStopLat() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStopLat());
        }
        if (entity.getStopLon() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStopLon());
        }
        if (entity.getFeedId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFeedId());
        }
        if (entity.getRouteId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRouteId());
        }
        if (entity.getDirectionId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDirectionId());
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0.
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(9, (long) _tmp);
        // The routes list is stored as one JSON string; if the converter returns null, the column
        // is set to NULL.
        final String _tmp_1 = __dataBaseConvertes.listRoutesToJson(entity.getRoutes());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        final String _tmp_2 = __dataBaseConvertes.listTimetableRouteToJson(entity.getConnections());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
      }
    };
    // Deletion matches on stopId alone, so every other field of the passed Stop is ignored.
    this.__deletionAdapterOfStop = new EntityDeletionOrUpdateAdapter<Stop>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // If no row has the given stopId, the statement deletes nothing and raises no error.
        return "DELETE FROM `Stop` WHERE `stopId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Stop entity) {
        if (entity.getStopId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getStopId());
        }
      }
    };
  }

  @Override
  public void insert(final Stop stop) {
    // Throws if called from inside a suspending (coroutine) transaction, where a blocking
    // transaction here could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStop.insert(stop);
      // Marking success before endTransaction commits the write; if insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Stop stop) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected row count, which is dropped here, so callers cannot tell
      // whether a row was removed.
      __deletionAdapterOfStop.handle(stop);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Stop> getObneNex() {
    final String _sql = "SELECT * FROM Stop";
    // The query has zero bind arguments; the statement comes from a shared pool and must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are resolved by name once, before the loop, and reused for every row; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
      final int _cursorIndexOfStopName = CursorUtil.getColumnIndexOrThrow(_cursor, "stopName");
      final int _cursorIndexOfCustomizedStopName = CursorUtil.getColumnIndexOrThrow(_cursor, "customizedStopName");
      final int _cursorIndexOfStopLat = CursorUtil.getColumnIndexOrThrow(_cursor, "stopLat");
      final int _cursorIndexOfStopLon = CursorUtil.getColumnIndexOrThrow(_cursor, "stopLon");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
      final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
      final int _cursorIndexOfDirectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "directionId");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfRoutes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes");
      final int _cursorIndexOfConnections = CursorUtil.getColumnIndexOrThrow(_cursor, "connections");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<Stop> _result = new ArrayList<Stop>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stop _item;
        final String _tmpStopId;
        if (_cursor.isNull(_cursorIndexOfStopId)) {
          _tmpStopId = null;
        } else {
          _tmpStopId = _cursor.getString(_cursorIndexOfStopId);
        }
        final String _tmpStopName;
        if (_cursor.isNull(_cursorIndexOfStopName)) {
          _tmpStopName = null;
        } else {
          _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
        }
        final String _tmpCustomizedStopName;
        if (_cursor.isNull(_cursorIndexOfCustomizedStopName)) {
          _tmpCustomizedStopName = null;
        } else {
          _tmpCustomizedStopName = _cursor.getString(_cursorIndexOfCustomizedStopName);
        }
        final String _tmpStopLat;
        if (_cursor.isNull(_cursorIndexOfStopLat)) {
          _tmpStopLat = null;
        } else {
          _tmpStopLat = _cursor.getString(_cursorIndexOfStopLat);
        }
        final String _tmpStopLon;
        if (_cursor.isNull(_cursorIndexOfStopLon)) {
          _tmpStopLon = null;
        } else {
          _tmpStopLon = _cursor.getString(_cursorIndexOfStopLon);
        }
        final String _tmpFeedId;
        if (_cursor.isNull(_cursorIndexOfFeedId)) {
          _tmpFeedId = null;
        } else {
          _tmpFeedId = _cursor.getString(_cursorIndexOfFeedId);
        }
        final String _tmpRouteId;
        if (_cursor.isNull(_cursorIndexOfRouteId)) {
          _tmpRouteId = null;
        } else {
          _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        }
        final String _tmpDirectionId;
        if (_cursor.isNull(_cursorIndexOfDirectionId)) {
          _tmpDirectionId = null;
        } else {
          _tmpDirectionId = _cursor.getString(_cursorIndexOfDirectionId);
        }
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        // Any nonzero integer reads as true, mirroring the 1/0 written by bind.
        _tmpIsFavorite = _tmp != 0;
        final List<Route> _tmpRoutes;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRoutes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRoutes);
        }
        // A NULL column is passed to the converter as null, so the resulting list depends on how
        // listRoutesFromJson handles null.
        _tmpRoutes = __dataBaseConvertes.listRoutesFromJson(_tmp_1);
        final List<TimetableRoute> _tmpConnections;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfConnections)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfConnections);
        }
        _tmpConnections = __dataBaseConvertes.listTimetableRouteFromJson(_tmp_2);
        _item = new Stop(_tmpStopId,_tmpStopName,_tmpCustomizedStopName,_tmpStopLat,_tmpStopLon,_tmpFeedId,_tmpRouteId,_tmpDirectionId,_tmpIsFavorite,_tmpRoutes,_tmpConnections);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and returning the statement to the pool run even if a column lookup or
      // a JSON parse throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter has to be supplied from outside, since the DAO creates its own
    // DataBaseConvertes in a field.
    return Collections.emptyList();
  }
}
