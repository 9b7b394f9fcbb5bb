package app.focus;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

//Set focus to a view and accessibility event in a Runnable
public final class FocusAccessibilityRunnable implements Runnable {
    public final View view;

    public FocusAccessibilityRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Input focus first, then accessibility focus; the events report focused and selected.
        view.requestFocus();
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
    }
}
