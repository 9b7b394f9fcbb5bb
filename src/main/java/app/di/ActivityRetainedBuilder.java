/*
 * Builds an ActivityRetainedComponentImpl on demand, given only the singleton component it was
 * constructed with.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Builds the activity-retained component from the singleton component alone.
 */
public final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public ActivityRetainedBuilder(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ActivityRetainedComponent build() {
    // A new retained component per call, each with its own cached lifecycle.
    return new ActivityRetainedComponentImpl(singletonComponent);
  }
}
