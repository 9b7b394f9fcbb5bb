package app.main;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * InjectableActivity serves as a base activity class that integrates dependency injection 
 * using Dagger Hilt. It provides access to the generated Hilt component and a 
 * ViewModelProvider.Factory that can inject dependencies into ViewModels.
 */
public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /** The component manager responsible for creating the generated component. */
    public volatile ActivityComponentManager componentManager;

    /** Lock object to synchronize access to the component manager. */
    public final Object componentLock = new Object();

    /** Tracks whether dependency injection has already been performed. */
    public boolean injected = false;

    /**
     * Constructor that adds a listener to perform dependency injection when the context 
     * is available.
     */
    public InjectableActivity() {
        // Add a listener to inject dependencies once the context is ready.
        addOnContextAvailableListener(new InjectionListener(this));
    }

    /**
     * Returns the generated Hilt component for this activity, creating its manager if necessary.
     *
     * @return The generated Hilt component.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field makes a manager published by one thread
        // visible to others. The lock ensures only one manager is ever created, even when
        // generatedComponent() races on several threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The manager is handed this activity, so it exists only once generatedComponent() is
                    // first called, not at construction.
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Returns a ViewModelProvider.Factory that allows dependency injection into 
     * ViewModels.
     *
     * @return A ViewModelProvider.Factory for creating ViewModels with dependency injection.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrap the default factory so that ViewModels can receive injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
