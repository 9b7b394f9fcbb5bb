/*
 * Loads favorite stops for FavoriteViewModel by collecting the repository's favorites flow; it
 * posts Empty before collection starts, then sends each result to the stops value or an error
 * event.
 */
package com.bratevio.sae.ui.home.stops_favorites

import com.bratevio.sae.ui.home.stops_favorites.FavoriteViewModel.Errors
import com.bratevio.sae.ui.home.stops_favorites.FavoriteViewModel.ObneNexEvents
import kotlinx.coroutines.flow.onStart
import result.Resource

internal class ObneNexLoader(private val viewModel: FavoriteViewModel) {
    suspend fun load() = with(viewModel) {
    repository.getFavorites().onStart {
        events.postValue(ObneNexEvents.Empty)
    }.collect { stops ->
        events.postValue(ObneNexEvents.Loading)
        // Here this.stops names the view model's field, because the lambda's stops parameter
        // shadows it; Loading is posted after each result arrives, not before.
        when (stops) {
            is Resource.Error -> errorEvents.value = Errors.LoadError
            is Resource.Success -> this.stops.value = stops.data
        }
    }
    }
}
