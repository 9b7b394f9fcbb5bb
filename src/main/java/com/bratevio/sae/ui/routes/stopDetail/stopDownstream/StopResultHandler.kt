/*
 * Collects each Resource from the stops request. Every emission resets loading to Idle, an error
 * sets the generic error, and a success picks the stop matching stopId to open its detail.
 */
package com.bratevio.sae.ui.routes.stopDetail.stopDownstream

import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.ui.routes.stopDetail.stopDownstream.StopDownstreamViewModel.Errors
import com.bratevio.sae.ui.routes.stopDetail.stopDownstream.StopDownstreamViewModel.LoadingState
import com.bratevio.sae.ui.routes.stopDetail.stopDownstream.StopDownstreamViewModel.StopsList
import kotlinx.coroutines.flow.FlowCollector
import result.Resource

internal class StopResultHandler (
    private val viewModel: StopDownstreamViewModel,
    private val stopId: String,
): FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        viewModel.loadingState.postValue(LoadingState.Idle)

        if(value is Resource.Error) {
            viewModel.mutableErrors.value = Errors.GenericError
        } else if(value is Resource.Success) {
            val stops = value.data as List<Stop>?
            val currentStop = stops?.firstOrNull { it.stopId == stopId }
            // A null list or no match yields GoToStopDetail(null); with ids A, B, B and stopId B,
            // the first B is taken.
            viewModel.mutableStopsList.postValue(StopsList.GoToStopDetail(currentStop))
        }
    }
}
