/*
 * Abstract activity-level component type that gathers the Hilt interfaces ActivityComponentImpl
 * must implement: MainActivity injection, view model factory access and fragment component
 * building. It declares no members itself.
 */
package app.di;

import com.bratevio.sae.ui.MainActivity_GeneratedInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements MainActivity_GeneratedInjector, ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
