/*
 * Application base class that builds the app's singleton component on demand and runs its
 * injection once, before Application.onCreate continues.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import app.module.DataModule;

public abstract class ApplicationBase extends Application implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Both modules receive this application; the component is created when generatedComponent is
      // first called.
      return new SingletonComponentImpl(new DataModule(ApplicationBase.this), new ApplicationContextModule(ApplicationBase.this));
    }
  });

  @Override
  public void onCreate() {
    // The flag keeps injection from running twice if onCreate is entered again.
    if (!injected) {
      injected = true;
      // The supplier returns a SingletonComponentImpl, which implements ApplicationInjector, so
      // this cast holds.
      ApplicationInjector injector = (ApplicationInjector) generatedComponent();
      injector.inject();
    }
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  public boolean injected = false;
}
