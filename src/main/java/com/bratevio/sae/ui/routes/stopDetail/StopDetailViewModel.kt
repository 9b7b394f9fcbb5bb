/*
 * Loads the data a stop detail screen shows and publishes each kind through its own LiveData:
 * stored warnings, favorite stops, and one route direction's trajectory. Each fetch runs in
 * viewModelScope, so it is cancelled when the view model is cleared. Only the trajectory fetch
 * reports errors, and only a successful one sets stops and shapes, which observers should read
 * after ShowTrajectory arrives.
 */
package com.bratevio.sae.ui.routes.stopDetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.model.domain.TrajectoryShape
import com.bratevio.sae.model.domain.TrajectoryStop
import com.bratevio.sae.model.domain.Warning
import app.usecase.FavoritesUseCase
import app.usecase.TrajectoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.data.repository.WarningPreferences
import result.Resource

class StopDetailViewModel(
    val obneNexRepository: FavoritesUseCase,
    val trajectoryRepository: TrajectoryRepository,
) : ViewModel() {

    /**
     * Created lazily on first access, by getWarnings or by an observer.
     */
    val warningsLiveData by lazy {
        MutableLiveData<WarningsEvent>()
    }

    private val errorEvents = MutableLiveData<ErrorEvent>()
    val errors: LiveData<ErrorEvent> = errorEvents

    private val mutableObneNex = MutableLiveData<ObneNexEvent>()
    val obneNexLiveData: LiveData<ObneNexEvent> = mutableObneNex

    private val mutableTrajectoryEvents = MutableLiveData<TrajectoryEvent>()
    val trajectoryEvents: LiveData<TrajectoryEvent> = mutableTrajectoryEvents

    /**
     * Set only by a successful getDirections, so reading stops or shapes earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stops: List<TrajectoryStop>
    lateinit var shapes: List<TrajectoryShape>

    val directionsLiveData by lazy {
        MutableLiveData<DirectionsState>()
    }

    fun getWarnings() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // postValue is needed because this runs on the IO dispatcher, where setting value
                // directly would throw.
                warningsLiveData.postValue(WarningsEvent.GetWarnings(WarningPreferences.getInstance().getAllWarnings()))
            } catch (e: Exception) {
                // A failure is only printed, so observers receive no event.
                e.printStackTrace()
            }
        }
    }

    fun getObneNex() {
        viewModelScope.launch {
            // Collection continues for as long as the flow emits, and only Success results are
            // published.
            obneNexRepository.getFavorites().collect {
                if (it is Resource.Success) {
                    mutableObneNex.value = ObneNexEvent.GetFavoritesStops(it.data)
                }
            }
        }
    }

    fun getDirections(routeId: String, directionId: String, routeColor: String) {
        // Runs on Main so the value assignments below are allowed.
        viewModelScope.launch(Dispatchers.Main) {
            trajectoryRepository.getTrajectory(routeId, directionId)
                .onStart { directionsLiveData.value = DirectionsState.Loading }
                .collect {
                    // Set before the branch, so loading also ends when the result is an error.
                    directionsLiveData.value = DirectionsState.Loaded
                    when (it) {
                        is Resource.Error -> {
                            errorEvents.value = ErrorEvent.Failure
                        }
                        is Resource.Success -> {
                            // Missing trajectory data falls back to empty lists
                            stops = it.data?.stops ?: ArrayList()
                            shapes = it.data?.shapes ?: ArrayList()
                            // Sent after stops and shapes are assigned, so an observer can read
                            // them.
                            mutableTrajectoryEvents.value = TrajectoryEvent.ShowTrajectory(routeId, routeColor)
                        }
                    }
                }
        }
    }

    sealed class TrajectoryEvent {
        data class ShowTrajectory(val routeId: String, val routeColor: String) :
            TrajectoryEvent()
    }

    sealed class ObneNexEvent {
        data class GetFavoritesStops(val stopsList: List<Stop>?) : ObneNexEvent()
    }

    sealed class WarningsEvent {
        data class GetWarnings(val warnings: List<Warning>) : WarningsEvent()
    }

    sealed class ErrorEvent {
        object Failure : ErrorEvent()
    }

    sealed class DirectionsState {
        object Loading : DirectionsState()
        object Loaded : DirectionsState()
    }
}
