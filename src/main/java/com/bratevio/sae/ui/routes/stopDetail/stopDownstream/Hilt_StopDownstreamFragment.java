/*
 * Abstract fragment base that connects a Hilt fragment component to StopDownstreamFragment. The
 * first attach builds a ContextWrapper, reads the getContext fix flag and injects members into
 * this instance cast to StopDownstreamFragment. Later, getContext and inflation hand out wrapped
 * contexts, and ViewModels use the Hilt-aware factory.
 */
package com.bratevio.sae.ui.routes.stopDetail.stopDownstream;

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

public abstract class Hilt_StopDownstreamFragment extends Fragment implements GeneratedComponentManager<Object> {
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards only the creation of componentManager; reads after creation skip it.
   */
  public final Object componentManagerLock = new Object();

  public boolean disableGetContextFix;

  /**
   * Checked by both onAttach overloads, so a fragment attached twice is injected only once.
   */
  public boolean hasInjected = false;

  public Hilt_StopDownstreamFragment() {
  }

  /**
   * Creates the fragment with a layout that is inflated as its view.
   *
   * @param contentLayoutId The content layout id.
   */
  @ContentView
  public Hilt_StopDownstreamFragment(int contentLayoutId) {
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
    // Every call after the first returns the component from the same manager.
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
    // With the fix disabled, a detached fragment gets back the wrapper from its earlier attach
    // instead of null.
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  @Nullable
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's own context with this fragment instead of reusing contextWrapper,
    // building a new wrapper each time.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Members are injected only on the first attach.
    if (!hasInjected) {
      // The cast in the next call requires this instance to be a StopDownstreamFragment, or
      // injection throws ClassCastException.
      hasInjected = true;
      ((StopDownstreamFragment_GeneratedInjector) generatedComponent()).injectStopDownstreamFragment((StopDownstreamFragment) this);
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Fails only when a wrapper already exists and its activity differs from the one now
    // attaching.
    Preconditions.checkState(
    contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initContextWrapper();
    if (!hasInjected) {
      hasInjected = true;
      ((StopDownstreamFragment_GeneratedInjector) generatedComponent()).injectStopDownstreamFragment((StopDownstreamFragment) this);
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated once with the first wrapper, so the flag stays fixed for the fragment's life.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
