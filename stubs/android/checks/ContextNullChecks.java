package checks;

/** Stand-in for Play asset delivery's internal null check (not served). */
public final class ContextNullChecks {
  private ContextNullChecks() {
  }

  public static <T> T checkNotNull(T value) {
    if (value == null) {
      throw new NullPointerException();
    }
    return value;
  }
}
