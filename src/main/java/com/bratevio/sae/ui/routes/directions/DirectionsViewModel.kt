/*
 * Loads the directions of one route through RoutesUseCase and turns each emitted Resource into
 * LiveData updates. A loading state is set when collection starts and a loaded state for each
 * result. After that comes either a finish navigation event on error or a directions-list UI event
 * on success. The state, navigation and UI holders are separate channels that the screen observes.
 */
package com.bratevio.sae.ui.routes.directions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.sae.model.domain.DirectionDomain
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import result.Resource
import app.usecase.RoutesUseCase

/**
 *  ViewModel of the directions screen.
 *
 */
class DirectionsViewModel(
    private val repository: RoutesUseCase,
) : ViewModel() {

    /**
     * The LiveData is created on the first read of value, whether by an observer or by
     * getDirections.
     */
    val stateSource: Lazy<MutableLiveData<DirectionsState>> = lazy {
        MutableLiveData<DirectionsState>()
    }

    private val navigationEvents: MutableLiveData<NavigationEvent> = MutableLiveData()
    val navigation: MutableLiveData<NavigationEvent> = navigationEvents

    private val uiEvents: MutableLiveData<UiEvent> = MutableLiveData()
    val uiEventSource: MutableLiveData<UiEvent> = uiEvents

    fun getDirections(routeId: String) {
        viewModelScope.launch {
            repository
                .getDirectionCoroutine(routeId)
                .onStart {
                    stateSource.value.value = DirectionsState.LoadingState
                }
                .collect {
                    stateSource.value.value = DirectionsState.LoadedState
                    // Loaded is set before each result is routed, so it always precedes the
                    // Finished or list event for that result.
                    when (it) {
                        is Resource.Error -> {
                            // Error uses postValue, which delivers on a later main-loop pass,
                            // while success sets value at once; both run in viewModelScope on the
                            // main thread.
                            navigationEvents.postValue(NavigationEvent.Finished)
                        }

                        is Resource.Success -> uiEvents.value = UiEvent.ShowDirectionsList(it.data)
                    }
                }
        }
    }

    sealed class NavigationEvent {
        object Finished : NavigationEvent()
    }

    sealed class UiEvent {
        data class ShowDirectionsList(val directions: List<DirectionDomain>?) : UiEvent()
    }

    sealed class DirectionsState {
        object LoadedState : DirectionsState()
        object LoadingState : DirectionsState()
    }
}
