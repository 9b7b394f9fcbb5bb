/*
 * Collects each Resource from the trip-info request. Every emission first resets the loading state
 * to Idle. An error then sets the generic error, and a success publishes the trip response as the
 * downstream list to show.
 */
package com.bratevio.sae.ui.routes.stopDetail.stopDownstream

import com.bratevio.sae.model.domain.InfoTripResponse
import com.bratevio.sae.ui.routes.stopDetail.stopDownstream.StopDownstreamViewModel.Errors
import com.bratevio.sae.ui.routes.stopDetail.stopDownstream.StopDownstreamViewModel.LoadingState
import com.bratevio.sae.ui.routes.stopDetail.stopDownstream.StopDownstreamViewModel.StopDownstreamList
import kotlinx.coroutines.flow.FlowCollector
import result.Resource

internal class InfoTripResultHandler (
    private val viewModel: StopDownstreamViewModel
): FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        viewModel.loadingState.postValue(LoadingState.Idle)

        if(value is Resource.Error) {
            viewModel.mutableErrors.value = Errors.GenericError
        } else if(value is Resource.Success) {
            // A null payload passes through unchanged, but a payload of any other type throws
            // ClassCastException here.
            val stopsList = value.data as InfoTripResponse?
            viewModel.mutableStopDownstreamList.postValue(StopDownstreamList.ShowStopDownstreamList(stopsList))
        }
    }
}
