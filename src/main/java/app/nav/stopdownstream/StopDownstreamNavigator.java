package app.nav.stopdownstream;

import com.bratevio.sae.ui.routes.stopDetail.stopDownstream.StopDownstreamFragment;

public interface StopDownstreamNavigator {
    /**
     * Implementations receive the fragment itself; no arguments object is passed.
     */
    void injectStopDownstreamFragment(StopDownstreamFragment fragment);
}
