/*
 * Loads one direction of a route from the repository into LiveData that the trajectory screen
 * observes. getTrajectory collects the repository's flow in viewModelScope. state becomes Loading
 * when collection starts and Completed on each emitted result; an error then posts ErrorEvent, and
 * a success posts the trajectory.
 */
package com.bratevio.sae.ui.routes.trajectory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.BusRealTimeUseCase
import app.usecase.TrajectoryRepository
import com.bratevio.sae.model.domain.TrajectoryDomain
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import result.Resource

/**
 * A route's trajectory in one direction: its stops in order and its shapes.
 */
class TrajectoryViewModel(
    private val repository: TrajectoryRepository,
    busRealTimeUseCase: BusRealTimeUseCase
) : ViewModel() {
    val state = MutableLiveData<TrajectoryFragmentViewModelEvents>()
    val errors = MutableLiveData<Errors>()
    val trajectory = MutableLiveData<TrajectoryListHandler>()

    fun getTrajectory(routeId: String, directionId: String) {
        viewModelScope.launch {
            repository.getTrajectory(routeId, directionId)
                .onStart { state.value = TrajectoryFragmentViewModelEvents.Loading }
                .collect {
                    // Completed is set before the branch, so the spinner hides on an error as well
                    // as on data.
                    state.value = TrajectoryFragmentViewModelEvents.Completed
                    // Successful data that is null is posted as an empty TrajectoryDomain, so
                    // observers always receive a non-null trajectory.
                    when (it) {
                        is Resource.Error -> errors.value = Errors.ErrorEvent
                        is Resource.Success -> trajectory.value = TrajectoryListHandler.ShowTrajectoryStops(it.data ?: TrajectoryDomain())
                    }
                }
        }
    }

    sealed class TrajectoryFragmentViewModelEvents {
        object Loading : TrajectoryFragmentViewModelEvents()
        object Completed : TrajectoryFragmentViewModelEvents()
    }

    sealed class Errors {
        object ErrorEvent : Errors()
    }

    /**
     * The fragment casts every value to ShowTrajectoryStops, which holds only while it stays the
     * sole subclass.
     */
    sealed class TrajectoryListHandler {
        data class ShowTrajectoryStops(val trajectory: TrajectoryDomain) : TrajectoryListHandler()
    }
}
