package com.bratevio.sae.ui.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.sae.model.domain.Stop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import result.Resource
import app.usecase.FavoritesUseCase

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
            repository.getFavorites().onStart {
                stopsEvents.value.value = FavoritesStopsEvents.Loading
            }.collect { result ->
                stopsEvents.value.value = FavoritesStopsEvents.Loaded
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

    /**
     * Keeps the stop among the favourites (under the name it carries), then lists them again.
     */
    fun saveStop(stop: Stop) {
        viewModelScope.launch {
            repository.stopRepository.saveStopName(stop).first()
            loadObneNex()
        }
    }

    fun deleteStop(stop: Stop) {
        viewModelScope.launch {
            repository.stopRepository.deleteStop(stop).first()
            loadObneNex()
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
