package com.bratevio.sae.ui.routes.stopDetail.stopDownstream

import com.bratevio.sae.ui.routes.stopDetail.stopDownstream.StopDownstreamViewModel.LoadingState

/**
 * Actualiza el estado de carga de [StopDownstreamViewModel].
 *
 * Marca el estado de carga como [StopDownstreamViewModel.LoadingState.Loading] en
 * [StopDownstreamViewModel.loadingState] para que pueda ser observado por la Vista.
 *
 * @param viewModel El [StopDownstreamViewModel] cuyo estado se actualizará.
 */
internal class InfoTripStateUpdater(private val viewModel: StopDownstreamViewModel) {
    /**
     * postValue is dispatched to the main thread later; if Idle is posted before that, only Idle
     * may be seen.
     */
    suspend operator fun invoke() {
        viewModel.loadingState.postValue(LoadingState.Loading)
    }
}
