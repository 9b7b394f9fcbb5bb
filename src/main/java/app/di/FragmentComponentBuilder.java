/*
 * Collects the parent components a fragment component needs and creates one on build.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Builds a fragment's component; the fragment itself is not kept.
 */
public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityComponentImpl activityComponent;

  /**
   * The retained component is accepted but not stored; only the singleton and activity components
   * reach the built component.
   */
  public FragmentComponentBuilder(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Every call returns a new component instance holding the same two parents.
    return new FragmentComponentImpl(singletonComponent, activityComponent);
  }
}
