package com.bratevio.sae.ui.routes.stopDetail.stopDownstream;

/** Sets the @Inject members of StopDownstreamFragment; the fragment component implements it. */
public interface StopDownstreamFragment_GeneratedInjector {
    void injectStopDownstreamFragment(StopDownstreamFragment fragment);
}
