package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Only holds the singleton component; it has no build step of its own.
 */
public final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public ActivityRetainedBuilder(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new ActivityRetainedComponentImpl(singletonComponent);
  }
}
