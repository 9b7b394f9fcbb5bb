package app.playcore.protocol;

/** Stand-in for Play asset delivery's internal lazy factory (not served): provides once, on first get. */
public final class Lazies {
  private Lazies() {
  }

  public static LazyInstance of(InstanceSource source) {
    return new LazyInstance() {
      private Object instance;

      @Override
      public synchronized Object get() {
        if (instance == null) {
          instance = source.provide();
        }
        return instance;
      }
    };
  }
}
