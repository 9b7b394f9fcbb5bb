/*
 * Turns each result of the GPS positions flow into view model state: an error sets the shared
 * error event, and a success caches the list and posts it in a positions event.
 */
package com.bratevio.sae.ui.routes.stopDetail.busRealTime

import com.bratevio.sae.model.domain.GPSPositions
import com.bratevio.sae.ui.routes.stopDetail.busRealTime.BusRealTimeViewModel.BusPositionsEvent
import com.bratevio.sae.ui.routes.stopDetail.busRealTime.BusRealTimeViewModel.ErrorEvent
import kotlinx.coroutines.flow.FlowCollector
import result.Resource

class BusGpsPositionsCollector(private val viewModel: BusRealTimeViewModel) : FlowCollector<Resource<List<GPSPositions>>> {
    override suspend fun emit(value: Resource<List<GPSPositions>>) {
        when (value) {
            is Resource.Error -> {
                viewModel._error.value = ErrorEvent.ShowError
            }
            is Resource.Success -> {
                val newValue = value.data

                // The field is assigned before posting, so an observer reading gpsPositions when
                // the event arrives sees this same list.
                viewModel.gpsPositions = newValue
                viewModel._gpsPositions.postValue(BusPositionsEvent.ShowBusGPSPositionHandler(newValue))
            }
        }
    }
}
