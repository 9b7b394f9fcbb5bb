package com.bratevio.sae.ui.routes.stopDetail.timetable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.GetEstimatedArrivalCoroutine
import app.data.repository.GetTimetableCoroutine
import app.usecase.FavoritesUseCase
import app.usecase.TrajectoryRepository
import app.usecase.RoutesUseCase
import com.bratevio.sae.model.domain.EstimatedArrival
import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.model.domain.Timetable
import com.bratevio.sae.model.domain.TripType
import helpers.RouteKeyFactory
import java.util.Timer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import result.Resource
import timetable.ArrivalTimeComparator
import timetable.DelayedRefreshTask

/**
 * A stop's timetable for one date: its routes, and its trips in time order, those with a bus on the
 * road at its estimated time. Refreshes itself on the shared timer while asked to.
 */
class TimetableViewModel(
    private val routesUseCase: RoutesUseCase,
    trajectoryRepository: TrajectoryRepository,
    private val favoritesUseCase: FavoritesUseCase
) : ViewModel() {
    val stopRepository = favoritesUseCase.stopRepository
    val timetable = MutableLiveData<Timetable>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()
    val favoriteStop = MutableLiveData<Stop?>()

    /**
     * Loads the timetable of stopId for date (yyyy-MM-dd) in directionId ("" for all), with the
     * estimated arrivals when realTimeEnabled, and whether the stop is a favourite when favorite.
     * With refresh, does it again on the timer. May run on the timer's thread.
     */
    fun loadTimetableTimes(
        date: String, directionId: String, stopId: String, favorite: Boolean, refresh: Boolean, agencyKey: String,
        realTimeEnabled: Boolean
    ) {
        // The timer the next refresh goes on: none once cancelTimer has run in between.
        val refreshTimer = if (refresh) timer ?: Timer().also { timer = it } else null
        viewModelScope.launch {
            loading.value = true
            if (favorite) favoriteStop.value = (favoritesUseCase.getFavorites().first() as? Resource.Success)?.data?.firstOrNull { it.stopId == stopId }
            val result = flow { GetTimetableCoroutine(routesUseCase.dataSource, stopId, directionId, date)(this) }.first()
            val estimated = if (realTimeEnabled) {
                val arrivals = flow { GetEstimatedArrivalCoroutine(routesUseCase.dataSource, stopId, directionId)(this) }.first()
                (arrivals as? Resource.Success)?.data.orEmpty().associateBy(EstimatedArrival::tripId)
            } else emptyMap()
            loading.value = false
            when (result) {
                is Resource.Error -> error.value = true
                is Resource.Success -> result.data?.let { data ->
                    data.trips.forEach { trip ->
                        RouteKeyFactory.register(trip.routeId, trip.directionId)
                        estimated[trip.tripId]?.let {
                            trip.tripType = TripType.ESTIMATED_TIME
                            trip.arrivalDatetime = it.estimatedArrivalTime
                            trip.vehicleId = it.vehicleId
                        }
                    }
                    timetable.value = data.copy(trips = data.trips.sortedWith(ArrivalTimeComparator()))
                }
            }
            if (refreshTimer != null && refreshTimer === timer) {
                try {
                    refreshTimer.schedule(DelayedRefreshTask(this@TimetableViewModel, date, directionId, stopId, false, true, agencyKey, realTimeEnabled), REFRESH_MILLIS)
                } catch (cancelled: IllegalStateException) {
                    // cancelTimer ran meanwhile.
                }
            }
        }
    }

    /** Stops the refresh: the timer is shared by every timetable. */
    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    companion object {
        const val REFRESH_MILLIS = 30_000L

        /** The timer that refreshes the timetable shown. */
        @JvmField
        var timer: Timer? = null
    }
}
