/*
 * inject casts the component it receives to ValroMexFragment_GeneratedInjector, so that component
 * must implement the interface.
 */
package com.bratevio.sae.ui.valroMex;

import app.di.InjectedFragment;

/** Hilt's base for ValroMexFragment. */
public abstract class Hilt_ValroMexFragment extends InjectedFragment {
  @Override
  protected final void inject(Object component) {
    ((ValroMexFragment_GeneratedInjector) component).injectValroMexFragment();
  }
}
