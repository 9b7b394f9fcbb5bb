package i7;

/** Stand-in for Firebase Crashlytics' report model (not part of this app). */
public final class b0_2 {
  private b0_2() {
  }

  /** A custom key and value of a crash report, ordered by its key. */
  public abstract static class c_2 {
    /** The key. */
    public abstract String a();
  }
}
