package com.bratevio.sae.ui.routes.trajectory;

/** Sets the @Inject members of TrajectoryFragment; the fragment component implements it. */
public interface TrajectoryFragment_GeneratedInjector {
    void injectTrajectoryFragment(TrajectoryFragment trajectoryFragment);
}
