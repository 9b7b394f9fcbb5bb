/*
 * Hands out activity components that share the singleton and activity-retained components it was
 * given at construction.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Builds an activity's component; the activity itself is not kept.
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ActivityComponentBuilder(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    // The activity argument is dropped; returning this lets build() be chained straight after.
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Each call makes a new ActivityComponentImpl over the same two parent components.
    return new ActivityComponentImpl(singletonComponent, activityRetainedComponent);
  }
}
