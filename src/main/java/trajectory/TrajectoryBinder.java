package trajectory;

import com.bratevio.sae.ui.routes.trajectory.TrajectoryFragment;

/**
 * Single hook that takes a TrajectoryFragment. Implementations decide what is bound into it.
 */
public interface TrajectoryBinder {
    void injectTrajectoryFragment(TrajectoryFragment trajectoryFragment);
}
