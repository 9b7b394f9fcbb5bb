/*
 * Injection base for FavoritesFragment. It creates an injection-aware context wrapper on attach
 * and triggers the generated injector at most once per instance, controlled by the injected flag.
 * Callers of getContext and the layout inflater receive that wrapper instead of the raw host
 * context. A lazily created, lock-guarded component manager supplies the component used by attach.
 * The default ViewModel factory is wrapped by the injection framework.
 */
package com.bratevio.sae.ui.favorites;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_FavoritesFragment extends Fragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * volatile is required for the double-checked locking in generatedComponent to publish the
   * manager safely across threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards the injector call so that running both onAttach overloads does not repeat it.
   */
  public boolean injected = false;

  public Hilt_FavoritesFragment() {
  }

  public Hilt_FavoritesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if this instance was previously attached to a different
    // Activity, which occurs when a fragment is retained across hosts.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // The component is cast to the injector interface, so a ClassCastException here means the
      // component does not implement FavoritesFragment_GeneratedInjector.
      FavoritesFragment_GeneratedInjector injector = (FavoritesFragment_GeneratedInjector) generatedComponent();
      // The cast throws ClassCastException if the concrete instance is not a FavoritesFragment.
      FavoritesFragment fragment = (FavoritesFragment) this;
      injector.injectFavoritesFragment();
    }
  }

  @Override
  @CallSuper
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      FavoritesFragment_GeneratedInjector injector = (FavoritesFragment_GeneratedInjector) generatedComponent();
      FavoritesFragment fragment = (FavoritesFragment) this;
      injector.injectFavoritesFragment();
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
      // The wrapper and fix flag are fixed on the first attach and kept for the life of the
      // instance.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null while detached, as the base Fragment does, unless the fix is disabled, in which
    // case the stored wrapper is handed back.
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
    // Cloning with the wrapped context makes inflated views resolve injection through this
    // fragment rather than the bare Activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets the injection framework build ViewModels for this fragment, keeping the superclass
    // factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
