/*
 * Turns each result of the trajectory flow into view model state: an error sets the error event,
 * and a success caches stops and shapes and posts the trajectory.
 */
package com.bratevio.sae.ui.routes.stopDetail.busRealTime

import com.bratevio.sae.model.domain.TrajectoryDomain
import com.bratevio.sae.ui.routes.stopDetail.busRealTime.BusRealTimeViewModel.ErrorEvent
import com.bratevio.sae.ui.routes.stopDetail.busRealTime.BusRealTimeViewModel.TrajectoryEvent
import kotlinx.coroutines.flow.FlowCollector
import result.Resource

class DirectionsCollector(private val viewModel: BusRealTimeViewModel) : FlowCollector<Resource<TrajectoryDomain?>> {
    override suspend fun emit(value: Resource<TrajectoryDomain?>) {
        when (value) {
            is Resource.Error -> {
                viewModel._error.value = ErrorEvent.ShowError
            }
            is Resource.Success -> {
                val newValue = value.data
                // A null trajectory yields empty lists, so both cached fields end up empty rather
                // than null, while the posted event still carries the original, possibly null,
                // trajectory.
                val stops = newValue?.stops ?: mutableListOf()
                val shapes = newValue?.shapes ?: mutableListOf()

                viewModel.trajectoryStops = stops
                viewModel.trajectoryShapes = shapes

                viewModel._trajectoryStopsLiveData.postValue(TrajectoryEvent.ShowTrajectoryStopsListHandler(newValue))
            }
        }
    }
}
