package app.di;

public final class ServiceComponentImpl extends ActivityRetainedComponentBase {
  public final ServiceComponentImpl activityRetainedComponent = this;

  public final SingletonComponentImpl singletonComponent;

  public v8.a_2<m8.a_2> lifecycleProvider;

  public ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
    SwitchingProvider switchingProvider = new SwitchingProvider<>();
    v8.a_2 provider = switchingProvider;
    // Reads the sentinel so that its class is initialized first
    Object uninitialized = u8.a_2.c;
    // Wraps the provider only when it is not already a u8.a_2, so it is never wrapped twice.
    this.lifecycleProvider = !(provider instanceof u8.a_2) ? new u8.a_2<>(switchingProvider) : provider;
  }

  @Override
  public final ViewModelComponentHolder a() {
    return new ViewModelComponentHolder(singletonComponent, activityRetainedComponent);
  }

  @Override
  public final m8.a_2 b() {
    return lifecycleProvider.get();
  }

  public static final class SwitchingProvider<T> implements v8.a_2<T> {
    @Override
    public final T get() {
      // Creates a new instance on every call. Any reuse comes only from the wrapper set up in the
      // constructor.
      return (T) new q8.e_2();
    }
  }
}
