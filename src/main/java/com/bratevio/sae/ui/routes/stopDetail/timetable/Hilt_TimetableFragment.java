/*
 * Abstract fragment base that gives TimetableFragment its Hilt fragment component and injection.
 * Control runs from onAttach, which builds a single ContextWrapper and the getContext fix flag,
 * into generatedComponent, which lazily creates one shared FragmentComponentManager, and then into
 * a one-time injection of this instance. Afterwards, getContext, layout inflation and the default
 * ViewModel factory use those wrappers.
 */
package com.bratevio.sae.ui.routes.stopDetail.timetable;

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

public abstract class Hilt_TimetableFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked read in generatedComponent sees a manager fully built by another
   * thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * False until the first initContextWrapper call, so a detached getContext before any attach
   * returns null.
   */
  public boolean disableGetContextFix;

  public boolean hasInjected = false;

  public Hilt_TimetableFragment() {
  }

  /**
   * Creates the fragment with a layout that is inflated as its view.
   *
   * @param contentLayoutId The content layout id.
   */
  @ContentView
  public Hilt_TimetableFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking keeps creation to one manager while skipping the lock once it exists.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Built from the first attached context and reused from then on, including after detach.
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
    // Each call makes a new wrapper around the inflater's context, tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Members are injected only on the first attach.
    if (!hasInjected) {
      // The cast in the next call needs this instance to be a TimetableFragment; any other class
      // throws ClassCastException.
      hasInjected = true;
      ((TimetableFragment_GeneratedInjector) generatedComponent()).injectTimetableFragment((TimetableFragment) this);
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A null contextWrapper means this is the first attach, and it passes; otherwise the wrapper's
    // activity must be the one now attaching.
    Preconditions.checkState(
    contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initContextWrapper();
    if (!hasInjected) {
      hasInjected = true;
      ((TimetableFragment_GeneratedInjector) generatedComponent()).injectTimetableFragment((TimetableFragment) this);
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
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
