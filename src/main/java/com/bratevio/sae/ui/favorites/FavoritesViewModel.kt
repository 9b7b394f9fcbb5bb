package com.bratevio.sae.ui.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import result.Resource
import usecase.FavoritesUseCase

/**
 * Favorite fragment's ViewModel class
 */
class FavoritesViewModel(private val repository: FavoritesUseCase) : ViewModel() {
    /**
     * The LiveData is created lazily, so callers must read the lazy's value to observe it.
     */
    val stopsEvents = lazy { MutableLiveData<FavoritesStopsEvents>() }
    val obneNex = lazy { MutableLiveData<List<*>?>() }

    private val mutableErrors = MutableLiveData<Errors>()
    val errors: LiveData<Errors> = mutableErrors

    /**
     * Launch a coroutine in the viewModelScope and collect the favorite stops from the repository.
     * Update stopsEvents, errors and obneNex LiveData based on the result of the request
     */
    fun loadObneNex() {
        viewModelScope.launch {
            repository.fetchFavorites().onStart {
                stopsEvents.value.value = FavoritesStopsEvents.Loaded
            }.collect { result ->
                stopsEvents.value.value = FavoritesStopsEvents.Loading
                if (result is Resource.Error) {
                    // Every Resource.Error is reported as NetworkError, whatever its cause.
                    mutableErrors.postValue(FavoritesViewModel.Errors.NetworkError)
                } else if (result is Resource.Success) {
                    // postValue delivers the list on the main thread. If several posts arrive
                    // before dispatch, only the latest one reaches observers.
                    obneNex.value.postValue(result.data as List<*>?)
                }
            }
        }
    }

    sealed class FavoritesStopsEvents {
        object Loading : FavoritesStopsEvents()
        object Loaded : FavoritesStopsEvents()
    }

    sealed class Errors {
        object NetworkError : Errors()
        object GenericError : Errors()
    }
}
