package crashlytics;

/** Stand-in for Firebase Crashlytics' report model (not part of this app). */
public final class CrashlyticsReport {
  private CrashlyticsReport() {
  }

  /** A custom key and value of a crash report, ordered by its key. */
  public abstract static class CustomAttribute {
    public abstract String getKey();
  }
}
