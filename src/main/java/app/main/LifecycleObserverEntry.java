package app.main;

/**
 * Injects MainActivity's members; the activity component implements it.
 */
public interface LifecycleObserverEntry {
  void injectMainActivity();
}
