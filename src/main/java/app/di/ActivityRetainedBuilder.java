package app.di;

/**
 * Only holds the singleton component; it has no build step of its own.
 */
public final class ActivityRetainedBuilder {
  public final SingletonComponentImpl singletonComponent;

  public ActivityRetainedBuilder(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
