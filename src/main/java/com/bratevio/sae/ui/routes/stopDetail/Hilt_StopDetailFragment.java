/*
 * Abstract fragment base that hooks a Hilt fragment component into its subclass's lifecycle. The
 * first attach builds one ContextWrapper, reads the getContext fix flag and requests member
 * injection. After that, getContext and inflated views use wrapped contexts, and ViewModels come
 * from the Hilt-aware default factory.
 */
package com.bratevio.sae.ui.routes.stopDetail;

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

public abstract class Hilt_StopDetailFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so a thread that reads it outside the lock sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean disableGetContextFix;

  /**
   * Shared by both onAttach overloads, so injection runs at most once per instance, even when the
   * fragment is attached again.
   */
  public boolean hasInjected = false;

  public Hilt_StopDetailFragment() {
  }

  /**
   * Creates the fragment with a layout that is inflated as its view.
   *
   * @param contentLayoutId The content layout id.
   */
  @ContentView
  public Hilt_StopDetailFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer test skips the lock once a manager exists, and the inner
    // test stops two racing threads from each creating one.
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
    // With the fix disabled and the fragment detached, this returns the wrapper kept from an
    // earlier attach instead of null.
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  @Nullable
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Members are injected only on the first attach.
    if (!hasInjected) {
      hasInjected = true;
      ((StopDetailFragment_GeneratedInjector) generatedComponent()).injectStopDetailFragment();
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, when no wrapper exists yet, and fails if a wrapper was built for
    // one activity and the fragment is now attached to another.
    Preconditions.checkState(
    contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initContextWrapper();
    if (!hasInjected) {
      hasInjected = true;
      ((StopDetailFragment_GeneratedInjector) generatedComponent()).injectStopDetailFragment();
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set only here, next to the first wrapper, so before any attach it stays false and a
      // detached getContext returns null.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
