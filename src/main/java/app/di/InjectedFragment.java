/*
 * Subclasses implement only inject, and onAttach drives the rest. The first attach creates the
 * context wrapper, reads the get-context flag and injects once. After that, getContext and the
 * layout inflater hand out wrapped contexts.
 */
package app.di;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * What a fragment's Hilt_ base does: its component is built lazily, injects it once on the first
 * attach, wraps its context, and gives its view models Hilt's factory.
 */
public abstract class InjectedFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * The field is volatile so the double-checked creation in generatedComponent publishes a fully
   * built manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;
  private boolean injected;

  /** Hands the component's members to the fragment. */
  protected abstract void inject(Object component);

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (this) {
        // The test is repeated inside the lock because another thread may have created the manager
        // between the first check and taking the lock.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Only the first attach creates the wrapper and reads the flag; later attaches keep both,
    // built from that first context.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
    // The flag survives detach and reattach, so members are set once for the fragment object's
    // lifetime.
    if (!injected) {
      injected = true;
      inject(generatedComponent());
    }
  }

  @Override
  @Nullable
  public final Context getContext() {
    // While detached, this returns null unless the fix is disabled. In that case it returns the
    // wrapper from the first attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    return contextWrapper;
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is built on each call, so views inflated here see the wrapped context instead
    // of the inflater's own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds the annotated view models; other view models fall back to the default
    // factory passed in.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
