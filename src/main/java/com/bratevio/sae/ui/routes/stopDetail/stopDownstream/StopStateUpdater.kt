/*
 * Posts Loading to the view model's loading state; StopLoader runs it from onStart, before any
 * stop result arrives.
 */
package com.bratevio.sae.ui.routes.stopDetail.stopDownstream

import com.bratevio.sae.ui.routes.stopDetail.stopDownstream.StopDownstreamViewModel.LoadingState

internal class StopStateUpdater(private val viewModel: StopDownstreamViewModel) {
    suspend operator fun invoke() {
        viewModel.loadingState.postValue(LoadingState.Loading)
    }
}
