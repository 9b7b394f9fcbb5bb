package com.bratevio.sae.ui.home.stops_favorites

import com.bratevio.sae.ui.home.stops_favorites.FavoriteViewModel.Errors
import com.bratevio.sae.ui.home.stops_favorites.FavoriteViewModel.Event
import kotlinx.coroutines.flow.onStart
import result.Resource

/**
 * Posts Empty before the first emission, then Loading on every emission, and only after that
 * routes the result to errorEvents or stops.
 */
internal suspend fun FavoriteViewModel.loadObneNex() {
    repository.getFavorites().onStart {
        events.postValue(Event.Empty)
    }.collect { stops ->
        events.postValue(Event.Loading)
        when (stops) {
            is Resource.Error -> errorEvents.value = Errors.LoadError
            is Resource.Success -> this.stops.value = stops.data
        }
    }
}
