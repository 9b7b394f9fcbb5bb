package app.navigation2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Forwards each lifecycle event to the controller and, only once c_4 is set, to every entry in g.
 */
public final class ControllerLifecycleObserver implements LifecycleEventObserver {
    public final l_2 controller;

    public ControllerLifecycleObserver(l_2 navController) {
        this.controller = navController;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        l_2 navController = this.controller;
        Intrinsics.checkNotNullParameter(navController, "this$0");
        navController.q = event.getTargetState();
        // Mirror the new lifecycle state on every back stack entry
        if (navController.c_4 != null) {
            Iterator<i_2> it = navController.g.iterator();
            while (it.hasNext()) {
                i_2 navBackStackEntry = it.next();
                // The getClass() call does nothing except throw on a null entry.
                navBackStackEntry.getClass();
                navBackStackEntry.s = event.getTargetState();
                navBackStackEntry.c();
            }
        }
    }
}
