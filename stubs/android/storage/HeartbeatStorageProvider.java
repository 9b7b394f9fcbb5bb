package storage;

import android.content.Context;

import app.heartbeat.HeartbeatStorage;

import javax.inject.Provider;

/** Stand-in for Firebase's heartbeat storage factory (Firebase is not part of this app): the storage under that key, made when first asked for. */
public final class HeartbeatStorageProvider implements Provider<HeartbeatStorage> {
  private final Context context;
  private final String key;
  private HeartbeatStorage storage;

  public HeartbeatStorageProvider(Context context, String key) {
    this.context = context;
    this.key = key;
  }

  @Override
  public synchronized HeartbeatStorage get() {
    if (storage == null) {
      storage = new HeartbeatStorage(context, key);
    }
    return storage;
  }
}
