package app.focus;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

//Set focus to a view and accessibility event in a Runnable
public final class FocusAccessibilityRunnable implements Runnable {
    public final View view;

    public FocusAccessibilityRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        Intrinsics.checkNotNullParameter(view, "$view");
        // Input focus first, then accessibility focus (action 64). Events 8 and 4 report focused
        // and selected.
        view.requestFocus();
        view.sendAccessibilityEvent(8);
        view.performAccessibilityAction(64, null);
        view.sendAccessibilityEvent(4);
    }
}
