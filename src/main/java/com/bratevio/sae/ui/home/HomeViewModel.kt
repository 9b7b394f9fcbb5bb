/*
 * load launches StopsLoader and FavoritesStopsLoader as two coroutines in viewModelScope, so they
 * run side by side and are cancelled when the ViewModel is cleared. Each loader gets the whole
 * ViewModel and fills its public LiveData, which HomeFragment observes.
 */
package com.bratevio.sae.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.FavoritesUseCase
import com.bratevio.sae.model.domain.Stop
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The home screen's data: every stop of the network for the map, and the favourite stops.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(val repository: FavoritesUseCase) : ViewModel() {
    val events = MutableLiveData<ViewEvent>()
    val errorsMutable = MutableLiveData<ErrorState>()
    val stops = MutableLiveData<List<Stop>?>()
    val obneNex = MutableLiveData<List<Stop>>()

    fun load() {
        viewModelScope.launch { StopsLoader(this@HomeViewModel).load() }
        viewModelScope.launch { FavoritesStopsLoader(this@HomeViewModel).load() }
    }

    /**
     * HomeFragment has one branch per object, so a new event needs a branch there.
     */
    sealed class ViewEvent {
        object Update : ViewEvent()
        object Refresh : ViewEvent()
        object Hide : ViewEvent()
    }

    /**
     * HomeFragment checks only for NetworkError; every other state shows the location message.
     */
    sealed class ErrorState {
        object NetworkError : ErrorState()
        object LocationError : ErrorState()
    }
}
