package app.typeface;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/** Stand-in for androidx's package-private font thread factory: background-priority threads named for fonts. */
public final class FontThreadFactory implements ThreadFactory {
  @Override
  public Thread newThread(Runnable runnable) {
    return new Thread(() -> {
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
      runnable.run();
    }, "fonts-androidx");
  }
}
