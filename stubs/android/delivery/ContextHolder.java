package delivery;

/** Stand-in for Play asset delivery's internal context provider (not served). */
public interface ContextHolder {
  android.content.Context getContext();
}
