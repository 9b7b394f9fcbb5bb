/*
 * Collects the stop repository's load flow into HomeViewModel. Update is set before the flow
 * starts. Each emission then sets Refresh and either posts NetworkError or stores the data in
 * stops.
 */
package com.bratevio.sae.ui.home

import kotlinx.coroutines.flow.onStart
import result.Resource

class StopsLoader(private val viewModel: HomeViewModel) {
    suspend fun load() {
        viewModel.repository.stopRepository.loadStops()
            .onStart {
                viewModel.events.value = HomeViewModel.ViewEvent.Update
            }
            .collect { result ->
                viewModel.events.value = HomeViewModel.ViewEvent.Refresh
                // Direct value assignment needs the main thread, while errors use postValue.
                when (result) {
                    is Resource.Error -> viewModel.errorsMutable.postValue(HomeViewModel.ErrorState.NetworkError)
                    is Resource.Success -> viewModel.stops.value = result.data
                }
            }
    }
}
