/*
 * Activity-retained component that owns one retained lifecycle and creates activity component
 * builders. The lifecycle comes from SwitchingProvider, wrapped in DoubleCheck so the first
 * RetainedLifecycleImpl made is kept and returned on every later read.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final ActivityRetainedComponentImpl activityRetainedComponent = this;

  public final SingletonComponentImpl singletonComponent;

  public Provider<ActivityRetainedLifecycle> lifecycleProvider;

  public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
    SwitchingProvider switchingProvider = new SwitchingProvider<>();
    // Wrapped once, so every read gets the same lifecycle.
    this.lifecycleProvider = DoubleCheck.provider(switchingProvider);
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The first call builds the lifecycle; later calls return the cached one.
    return lifecycleProvider.get();
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    @Override
    public final T get() {
      // Unwrapped, this makes a new lifecycle on each call; only the DoubleCheck wrapper keeps it
      // single.
      return (T) new RetainedLifecycleImpl();
    }
  }
}
