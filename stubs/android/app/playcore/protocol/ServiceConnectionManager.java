package app.playcore.protocol;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.IInterface;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Core's service connection manager (its fields are private): the bound service,
 * its connection, and the requests waiting for it, which an unbind drops.
 */
public class ServiceConnectionManager {
  public final Context context;
  public final Logger logger;
  public final List<Runnable> pending = new ArrayList<>();
  public IInterface service;
  public ServiceConnection connection;
  public boolean bound;

  public ServiceConnectionManager(Context context, String tag) {
    this.context = context;
    this.logger = new Logger(tag);
  }

  public void afterUnbind() {
    pending.clear();
  }

  /** Logs under the service's tag. */
  public static final class Logger {
    private final String tag;

    public Logger(String tag) {
      this.tag = tag;
    }

    public void log(String format, Object... args) {
      Log.i(tag, String.format(format, args));
    }
  }
}
