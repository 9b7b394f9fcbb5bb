package com.bratevio.sae.ui.home

import result.Resource

class FavoritesStopsLoader(private val viewModel: HomeViewModel) {
    suspend fun load() {
        // An empty list hides the section and leaves obneNex as it was. Success with null
        // data changes nothing, and errors post LocationError.
        viewModel.repository.getFavorites().collect { result ->
            when (result) {
                is Resource.Error -> viewModel.errorsMutable.postValue(HomeViewModel.ErrorState.LocationError)
                is Resource.Success -> result.data?.let { stops ->
                    if (stops.isEmpty()) {
                        viewModel.events.postValue(HomeViewModel.ViewEvent.Hide)
                    } else {
                        viewModel.obneNex.value = stops
                    }
                }
            }
        }
    }
}
