/*
 * Holds the LiveData that the stop-downstream screen observes, and starts its loads. getInfoTrip
 * and getStop each build a loader from this ViewModel and an id, then run its load in
 * viewModelScope, so the work is cancelled when the ViewModel is cleared. Nothing here cancels an
 * earlier load, so repeated calls can overlap.
 */
package com.bratevio.sae.ui.routes.stopDetail.stopDownstream

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.FavoritesUseCase
import app.usecase.RoutesUseCase
import com.bratevio.sae.model.domain.InfoTripResponse
import com.bratevio.sae.model.domain.Stop
import kotlinx.coroutines.launch

/**
 * The stops a trip still serves, and the stop the user picks among them.
 */
class StopDownstreamViewModel(
    val routesUseCase: RoutesUseCase,
    val favoritesUseCase: FavoritesUseCase
) : ViewModel() {
    /**
     * The fields are public and mutable, so any code given this ViewModel can set them directly.
     */
    val loadingState = MutableLiveData<LoadingState>()
    val mutableErrors = MutableLiveData<Errors>()
    val mutableStopDownstreamList = MutableLiveData<StopDownstreamList>()
    val mutableStopsList = MutableLiveData<StopsList>()

    fun getInfoTrip(tripId: String) {
        viewModelScope.launch { InfoTripLoader(this@StopDownstreamViewModel, tripId).load() }
    }

    /** Looks the stop up among all the network's, for its detail. */
    fun getStop(stopId: String) {
        viewModelScope.launch { StopLoader(this@StopDownstreamViewModel, stopId).load() }
    }

    sealed class LoadingState {
        object Loading : LoadingState()
        object Idle : LoadingState()
    }

    sealed class Errors {
        object GenericError : Errors()
    }

    sealed class StopDownstreamList {
        data class ShowStopDownstreamList(val infoTrip: InfoTripResponse?) : StopDownstreamList()
    }

    sealed class StopsList {
        /**
         * stop may be null, so observers must handle the case where there is no stop.
         */
        data class GoToStopDetail(val stop: Stop?) : StopsList()
    }
}
