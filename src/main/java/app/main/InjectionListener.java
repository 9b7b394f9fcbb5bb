/*
 * Runs member injection for an InjectableActivity once its context is available.
 * InjectableActivity registers this listener in its constructor. The callback fetches that
 * activity's generated component, casts it to MainActivity_GeneratedInjector and calls
 * injectMainActivity().
 */
package app.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratevio.sae.ui.MainActivity_GeneratedInjector;

public final class InjectionListener implements OnContextAvailableListener {
    public final InjectableActivity base;

    public InjectionListener(InjectableActivity injectableActivity) {
        this.base = injectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.base;
        // The injected flag turns repeated calls into no-ops, so injectMainActivity() runs at most
        // once per activity instance.
        if (injectableActivity.injected) {
            return;
        }
        // The flag is set before the component is fetched, so if the lines below throw, later
        // callbacks still return early.
        injectableActivity.injected = true;
        MainActivity_GeneratedInjector entry = (MainActivity_GeneratedInjector) injectableActivity.generatedComponent();
        entry.injectMainActivity();
    }
}
