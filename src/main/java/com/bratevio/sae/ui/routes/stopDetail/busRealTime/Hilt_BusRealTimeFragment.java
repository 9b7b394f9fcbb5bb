/*
 * Abstract fragment base that ties a Hilt fragment component to its subclass. generatedComponent
 * lazily creates a single FragmentComponentManager, and onAttach builds the ContextWrapper once
 * and triggers member injection once. After that, getContext, layout inflation and the default
 * ViewModel factory all go through Hilt's wrappers.
 */
package com.bratevio.sae.ui.routes.stopDetail.busRealTime;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.ContentView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BusRealTimeFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Written once under componentManagerLock and read without the lock in generatedComponent;
   * volatile makes that write visible across threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stays false until initContextWrapper first runs.
   */
  public boolean disableGetContextFix;

  public boolean hasInjected = false;

  public Hilt_BusRealTimeFragment() {
  }

  /**
   * Creates the fragment with a layout that is inflated as its view.
   *
   * @param contentLayoutId The content layout id.
   */
  @ContentView
  public Hilt_BusRealTimeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Only the first thread that still sees null inside the lock gets here, so one manager
          // exists per fragment.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Created once from the first attached context and kept after detach; getContext returns it.
   */
  @Nullable
  public ContextWrapper contextWrapper;

  @Override
  @Nullable
  public final Context getContext() {
    // While detached there is no context to wrap, unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  @Nullable
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper around the inflater is made on every call instead of the cached
    // contextWrapper, so inflated views get a context bound to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Members are injected only on the first attach.
    if (!hasInjected) {
      hasInjected = true;
      ((BusRealTimeFragment_GeneratedInjector) generatedComponent()).injectBusRealTimeFragment();
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Checks that a re-attach comes from the same activity the existing wrapper was built for; a
    // null wrapper means this is the first attach.
    Preconditions.checkState(
    contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initContextWrapper();
    if (!hasInjected) {
      hasInjected = true;
      ((BusRealTimeFragment_GeneratedInjector) generatedComponent()).injectBusRealTimeFragment();
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // super.getContext is needed here because this class's getContext returns the wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
