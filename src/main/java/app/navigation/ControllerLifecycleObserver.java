package app.navigation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Iterator;

/**
 * Forwards each lifecycle event to the controller and, only once its graph is set, to every entry
 * on its back stack.
 */
public final class ControllerLifecycleObserver implements LifecycleEventObserver {
    public final NavControllerState controller;

    public ControllerLifecycleObserver(NavControllerState navController) {
        this.controller = navController;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        controller.hostLifecycleState = event.getTargetState();
        // Mirror the new lifecycle state on every back stack entry
        if (controller.graph != null) {
            Iterator<BackStackEntryState> it = controller.backQueue.iterator();
            while (it.hasNext()) {
                BackStackEntryState navBackStackEntry = it.next();
                navBackStackEntry.hostLifecycleState = event.getTargetState();
                navBackStackEntry.updateState();
            }
        }
    }
}
