package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Builds the component that HiltViewModelFactory takes each view model from. The view models here
 * use neither the saved state nor the lifecycle it is given.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ViewModelComponentBuilder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    return this;
  }

  @Override
  public ViewModelComponent build() {
    return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent);
  }
}
