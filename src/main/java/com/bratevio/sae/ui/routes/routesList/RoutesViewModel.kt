/*
 * Loads routes from the use case's flow and exposes the outcome as three LiveData streams: request
 * progress, one-off error events and the route list. Each getRoutes call starts a coroutine in
 * viewModelScope. onStart marks Loading before the first emission, and every emission marks
 * Completed before it either posts an error event or publishes the deduplicated, sorted list.
 */
package com.bratevio.sae.ui.routes.routesList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.sae.model.domain.RouteDomain
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import result.Resource
import sorting.OrderComparator
import app.usecase.RoutesUseCase

class RoutesViewModel(
    private val repository: RoutesUseCase
) : ViewModel() {

    /**
     * The MutableLiveData is built only on the first read of stateLazy.value, which getRoutes does
     * when the flow starts.
     */
    val stateLazy = lazy { MutableLiveData<RequestState>() }
    private val events = MutableLiveData<RoutesEvent>()
    val publicEvents: LiveData<RoutesEvent> = events
    private val routesState = MutableLiveData<RoutesListState>()
    val publicRoutesState: LiveData<RoutesListState> = routesState

    fun getRoutes() {
        viewModelScope.launch {
            repository.getRoutes().onStart {
                // Assigned with setValue, which LiveData allows only on the main thread;
                // viewModelScope launches on the main dispatcher.
                stateLazy.value.value = RequestState.Loading
            }.collect {
                stateLazy.value.value = RequestState.Completed
                if (it is Resource.Error) {
                    // postValue delivers later on the main thread, so if several posts land before
                    // it runs, only the last is seen.
                    events.postValue(RoutesEvent.ErrorEvent)
                } else if (it is Resource.Success) {
                    // Duplicates removed, then sorted
                    val routes = it.data?.distinct()?.sortedWith(OrderComparator())
                    // routes is null when Success carries null data, and observers receive that
                    // null unchanged.
                    routesState.value = RoutesListState.ShowRoutesList(routes)
                }
            }
        }
    }

    sealed class RequestState {
        object Loading : RequestState()
        object Completed : RequestState()
    }

    sealed class RoutesEvent {
        object ErrorEvent : RoutesEvent()
    }

    sealed class RoutesListState {
        data class ShowRoutesList(val routes: List<RouteDomain>?) : RoutesListState()
    }
}
