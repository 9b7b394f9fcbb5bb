/*
 * Injection base for MultipleWarningDialog, built on DialogFragment, with only the implicit
 * no-argument constructor. Attach creates a context wrapper once and then calls the generated
 * injector a single time, tracked by the injected flag. The wrapped context is returned from
 * getContext and used to clone the layout inflater. ViewModels come from a factory that routes
 * through the injection framework. A component manager is made on first demand under a lock.
 */
package com.bratevio.sae.ui.custom_views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_MultipleWarningDialog extends DialogFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Marked volatile so that the unlocked null check in generatedComponent never observes a partly
   * constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flipped to true before the injector call, which keeps injection to one run even if both attach
   * overloads fire.
   */
  public boolean injected = false;

  @Override
  @CallSuper
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException when an existing wrapper's Activity differs from the new
    // one, for example when a retained dialog is attached to another host.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Only the first attach injects; later attaches skip this block.
    if (!injected) {
      injected = true;
      ((MultipleWarningDialog_GeneratedInjector) generatedComponent()).injectMultipleWarningDialog((MultipleWarningDialog) this);
    }
  }

  @Override
  @CallSuper
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((MultipleWarningDialog_GeneratedInjector) generatedComponent()).injectMultipleWarningDialog((MultipleWarningDialog) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Lazily create the component manager with double-checked locking.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      // Runs once: after the wrapper exists, neither it nor disableGetContextFix is recomputed.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no base context, null is returned, matching the framework's pre-attach behavior, unless
    // the fix flag is set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the wrapped context, so views created through it can reach the
    // dialog's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Decorates the superclass's default factory so that the injection framework can supply
    // ViewModels, delegating to the original factory otherwise.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
