/*
 * Abstract fragment base that attaches a Hilt fragment component to TrajectoryFragment. One
 * FragmentComponentManager is created lazily and shared. The first attach builds a ContextWrapper,
 * reads the getContext fix flag and injects this instance once. Wrapped contexts then reach
 * callers of getContext and inflated views, and ViewModels come from the Hilt-aware factory.
 */
package com.bratevio.sae.ui.routes.trajectory;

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

public abstract class Hilt_TrajectoryFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Set once inside the lock and then only read; volatile publishes it to threads that skip the
   * lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean disableGetContextFix;

  /**
   * Shared by both onAttach overloads, so injection never repeats for this instance.
   */
  public boolean hasInjected = false;

  public Hilt_TrajectoryFragment() {
  }

  /**
   * Creates the fragment with a layout that is inflated as its view.
   *
   * @param contentLayoutId The content layout id.
   */
  @ContentView
  public Hilt_TrajectoryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Nullable
  public ContextWrapper contextWrapper;

  @Override
  @Nullable
  public final Context getContext() {
    // While detached there is no context to wrap, unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // When the fix is disabled and the fragment is detached, control reaches here and the cached
    // wrapper from an earlier attach is returned.
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  @Nullable
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper on each call instead of reusing contextWrapper, so views inflated
    // here get a fragment-bound context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Members are injected only on the first attach.
    if (!hasInjected) {
      hasInjected = true;
      ((TrajectoryFragment_GeneratedInjector) generatedComponent()).injectTrajectoryFragment((TrajectoryFragment) this);
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Rejects attaching to an activity other than the one the existing wrapper was built for; the
    // first attach passes with a null wrapper.
    Preconditions.checkState(
    contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initContextWrapper();
    if (!hasInjected) {
      hasInjected = true;
      ((TrajectoryFragment_GeneratedInjector) generatedComponent()).injectTrajectoryFragment((TrajectoryFragment) this);
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Calls super.getContext because this class's own getContext returns the wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's usual factory is handed in for DefaultViewModelFactories to build on.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
