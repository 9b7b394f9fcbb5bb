package app.di;

/**
 * What the application component injects into ActioSAE3App at start.
 */
public interface ApplicationInjector {
  void inject();
}
