package app.navigation2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Forwards each lifecycle event to the controller and, only once its graph is set, to every entry on its back stack.
 */
public final class ControllerLifecycleObserver implements LifecycleEventObserver {
    public final NavControllerState controller;

    public ControllerLifecycleObserver(NavControllerState navController) {
        this.controller = navController;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        NavControllerState navController = this.controller;
        Intrinsics.checkNotNullParameter(navController, "this$0");
        navController.hostLifecycleState = event.getTargetState();
        // Mirror the new lifecycle state on every back stack entry
        if (navController.graph != null) {
            Iterator<BackStackEntryState> it = navController.backQueue.iterator();
            while (it.hasNext()) {
                BackStackEntryState navBackStackEntry = it.next();
                // The getClass() call does nothing except throw on a null entry.
                navBackStackEntry.getClass();
                navBackStackEntry.hostLifecycleState = event.getTargetState();
                navBackStackEntry.updateState();
            }
        }
    }
}
