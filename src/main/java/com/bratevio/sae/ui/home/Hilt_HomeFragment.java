/*
 * Its inject casts the given component to HomeFragment's injector and calls its method.
 */
package com.bratevio.sae.ui.home;

import app.di.InjectedFragment;

/** Hilt's base for HomeFragment. */
public abstract class Hilt_HomeFragment extends InjectedFragment {
  @Override
  protected final void inject(Object component) {
    ((HomeFragment_GeneratedInjector) component).injectHomeFragment();
  }
}
