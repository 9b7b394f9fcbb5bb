/*
 * Keeps, for each user agent, the set of UTC yyyy-MM-dd days on which a heartbeat was stored, in
 * SharedPreferences; getRecords lists every key's days, and clearRecords empties them.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Stand-in for Firebase's heartbeat storage (package-private there; Firebase is not part of this
 * app): for each user agent, the UTC days on which a heartbeat was stored, in SharedPreferences.
 */
public final class HeartbeatStorage {
  private final SharedPreferences preferences;

  public HeartbeatStorage(Context context, String key) {
    preferences = context.getSharedPreferences("FirebaseHeartBeat" + key, Context.MODE_PRIVATE);
  }

  public synchronized void storeHeartbeat(String userAgent, long millis) {
    SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
    day.setTimeZone(TimeZone.getTimeZone("UTC"));
    Set<String> dates = new HashSet<>(preferences.getStringSet(userAgent, new HashSet<>()));
    dates.add(day.format(new Date(millis)));
    preferences.edit().putStringSet(userAgent, dates).apply();
  }

  public synchronized ArrayList<HeartbeatRecord> getRecords() {
    ArrayList<HeartbeatRecord> records = new ArrayList<>();
    for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
      @SuppressWarnings("unchecked")
      Set<String> dates = (Set<String>) entry.getValue();
      records.add(new HeartbeatRecord(entry.getKey(), new ArrayList<>(dates)));
    }
    return records;
  }

  public synchronized void clearRecords() {
    preferences.edit().clear().apply();
  }
}
