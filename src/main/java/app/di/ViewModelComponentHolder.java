package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Only carries two components; the field named activityRetainedComponent holds a
 * ServiceComponentImpl.
 */
public final class ViewModelComponentHolder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public final ServiceComponentImpl activityRetainedComponent;

  public ViewModelComponentHolder(SingletonComponentImpl singletonComponent,
      ServiceComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ViewModelComponentHolder activity(Activity activity) {
    return this;
  }

  @Override
  public ActivityComponent build() {
    return new ActivityRetainedComponentImpl(singletonComponent, activityRetainedComponent);
  }
}
