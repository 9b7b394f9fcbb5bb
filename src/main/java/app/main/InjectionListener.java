package app.main;

import android.content.Context;

import com.bratevio.sae.ui.MainActivity;

public final class InjectionListener implements b.b_2 {
    public final InjectableActivity base;

    public InjectionListener(InjectableActivity injectableActivity) {
        this.base = injectableActivity;
    }

    @Override
    public final void a(Context context) {
        InjectableActivity injectableActivity = this.base;
        // The injected flag turns repeated calls into no-ops, so attach() runs at most once per
        // activity instance.
        if (injectableActivity.injected) {
            return;
        }
        injectableActivity.injected = true;
        LifecycleObserverEntry entry = (LifecycleObserverEntry) injectableActivity.c();
        MainActivity mainActivity = (MainActivity) injectableActivity;
        entry.attach();
    }
}
