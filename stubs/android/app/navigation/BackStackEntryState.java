package app.navigation;

import androidx.lifecycle.Lifecycle;

/**
 * Stand-in for androidx.navigation's NavBackStackEntry as its controller drives it (those members
 * are internal there): the host's lifecycle state, and the state the entry takes from it.
 */
public class BackStackEntryState {
    public Lifecycle.State hostLifecycleState = Lifecycle.State.INITIALIZED;
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    /** The entry takes its host's state. */
    public void updateState() {
        state = hostLifecycleState;
    }
}
