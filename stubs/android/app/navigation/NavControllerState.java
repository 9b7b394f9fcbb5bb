package app.navigation;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayDeque;

/**
 * Stand-in for the state of androidx.navigation's NavController that ControllerLifecycleObserver
 * keeps in step with its host (private there): the host's lifecycle state, the graph once set, and
 * the back stack.
 */
public class NavControllerState {
    public Lifecycle.State hostLifecycleState = Lifecycle.State.INITIALIZED;
    public Object graph;
    public final ArrayDeque<BackStackEntryState> backQueue = new ArrayDeque<>();
}
