package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Only holds the components that an activity needs; it builds nothing itself.
 */
public final class ActivityComponentBuilder implements FragmentComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ActivityComponentBuilder(SingletonComponentImpl singletonComponent,
      ServiceComponentImpl serviceComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ActivityComponentBuilder fragment(Fragment fragment) {
    return this;
  }

  @Override
  public FragmentComponent build() {
    return new ActivityComponentImpl(singletonComponent, activityRetainedComponent);
  }
}
