package com.bratevio.sae.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.sae.model.domain.Warning
import java.util.ArrayList
import kotlinx.coroutines.launch
import app.data.repository.WarningPreferences
import app.packages.MainDataProvider
import repository.AlertsUseCase
import repository.FavouriteStopsRepository

class MainViewModel(
    favouriteStopsRepository: FavouriteStopsRepository,
    private val repository: AlertsUseCase,
    mainDataProvider: MainDataProvider
) : ViewModel() {
    /**
     * Each LiveData is created on first access, which comes from the activity's observe calls.
     */
    val alertsLiveData by lazy { MutableLiveData<AlertsListHandler>() }
    val eventsLiveData by lazy { MutableLiveData<MainViewModelEvents>() }
    val errorsLiveData by lazy { MutableLiveData<MainViewModelErrors>() }
    /**
     * Holds the last fetched list and is empty until the first fetch completes.
     */
    private var savedWarnings: List<Warning> = ArrayList()
    fun saveWarnings(warningList: List<Warning>) {
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            WarningPreferences.getInstance().saveWarnings(warningList)
        }
    }

    fun getWarnings() {
        viewModelScope.launch {
            val warnings = repository.getWarnings()
            savedWarnings = warnings
            // postValue delivers on the main thread. If it is posted twice before dispatch, only
            // the latest list arrives.
            alertsLiveData.postValue(AlertsListHandler.GetWarnings(warnings))
        }
    }

    sealed class MainViewModelEvents
    sealed class MainViewModelErrors
    sealed class AlertsListHandler {
        data class GetWarnings(val warnings: List<Warning>) : AlertsListHandler()
    }
}
