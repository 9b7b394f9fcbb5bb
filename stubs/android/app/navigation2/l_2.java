package app.navigation2;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayDeque;

/**
 * Stand-in for the state of androidx.navigation's NavController that ControllerLifecycleObserver
 * keeps in step with its host (private there): the host's lifecycle state, the graph once set, and
 * the back stack.
 */
public class l_2 {
    public Lifecycle.State q = Lifecycle.State.INITIALIZED;
    public Object c_4;
    public final ArrayDeque<i_2> g = new ArrayDeque<>();
}
