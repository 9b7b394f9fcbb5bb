/*
 * Holds the state of the real-time bus screen: each loader launches a coroutine in viewModelScope
 * and collects a flow into a collector object. The collectors write the cached fields and post
 * events to the mutable LiveData. Collection is cancelled with the scope when the view model is
 * cleared.
 */
package com.bratevio.sae.ui.routes.stopDetail.busRealTime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.sae.model.domain.GPSPositions
import com.bratevio.sae.model.domain.TrajectoryDomain
import com.bratevio.sae.model.domain.TrajectoryShape
import com.bratevio.sae.model.domain.TrajectoryStop
import kotlinx.coroutines.launch
import app.usecase.BusRealTimeUseCase
import app.usecase.TrajectoryRepository
import java.util.Timer

class BusRealTimeViewModel(
    private val trajectoryRepository: TrajectoryRepository,
    private val busRealTimeUseCase: BusRealTimeUseCase
) : ViewModel() {

    /**
     * Cancels any running poll timer and drops the reference, so calling it again, or with no
     * timer set, does nothing.
     */
    fun stopPolling() {
        pollTimer?.cancel()
        pollTimer = null
    }

    sealed class ErrorEvent {
        object ShowError : ErrorEvent()
    }

    sealed class TrajectoryEvent {
        data class ShowTrajectoryStopsListHandler(val trajectory: TrajectoryDomain?) : TrajectoryEvent()
    }

    sealed class BusPositionsEvent {
        data class ShowBusGPSPositionHandler(val gpsPositions: List<GPSPositions>?) : BusPositionsEvent()
    }

    /**
     * The underscored LiveData are public so the collector classes can write them, while observers
     * get the read-only views.
     */
    val _error = MutableLiveData<ErrorEvent>()
    val error: LiveData<ErrorEvent> = _error

    val _trajectoryStopsLiveData = MutableLiveData<TrajectoryEvent>()
    val trajectoryStopsLiveData: LiveData<TrajectoryEvent> = _trajectoryStopsLiveData

    val _gpsPositions = MutableLiveData<BusPositionsEvent>()
    val gpsPositionsLiveData: LiveData<BusPositionsEvent> = _gpsPositions

    /**
     * Cached copies of the last loaded data, replaced on each successful emission; stops start as
     * an empty list rather than null.
     */
    var trajectoryStops: List<TrajectoryStop> = mutableListOf()
    var trajectoryShapes: List<TrajectoryShape>? = null
    var gpsPositions: List<GPSPositions>? = null

    var pollTimer: Timer? = null

    /**
     * Each call starts a new collection, and earlier ones keep running until their flow completes
     * or the scope is cancelled.
     */
    fun getDirections(routeId: String, directionId: String) {
        viewModelScope.launch {
            trajectoryRepository.getTrajectory(routeId, directionId)
                .collect(DirectionsCollector(this@BusRealTimeViewModel))
        }
    }

    fun getBusGPSPositions(routeId: String, directionId: String, tripId: String, lineId: String) {
        viewModelScope.launch {
            busRealTimeUseCase.getGpsPositions(routeId, directionId, tripId, lineId)
                .collect(BusGpsPositionsCollector(this@BusRealTimeViewModel))
        }
    }

}
