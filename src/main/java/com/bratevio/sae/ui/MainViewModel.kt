/*
 * Holds the main screen's warning state for the activity: getWarnings starts a coroutine in
 * viewModelScope, and three lazily created LiveData streams carry alerts, events and errors to
 * observers. saveWarnings stores a list through the WarningPreferences singleton in its own
 * coroutine.
 */
package com.bratevio.sae.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.sae.model.domain.Warning
import java.util.ArrayList
import kotlinx.coroutines.launch
import app.data.repository.WarningPreferences
import app.alerts.AlertsChecker
import app.usecase.AlertsUseCase
import app.usecase.TrajectoryRepository

class MainViewModel(
    trajectoryRepository: TrajectoryRepository,
    internal val repository: AlertsUseCase,
    alertsChecker: AlertsChecker
) : ViewModel() {
    val alertsLiveData by lazy { MutableLiveData<AlertsListHandler>() }
    val eventsLiveData by lazy { MutableLiveData<MainViewModelEvents>() }
    val errorsLiveData by lazy { MutableLiveData<MainViewModelErrors>() }
    private var savedWarnings: List<Warning> = ArrayList()
    fun saveWarnings(warningList: List<Warning>) {
        // viewModelScope is cancelled when the view model is cleared, so a save still running then
        // is cancelled with it.
        viewModelScope.launch {
            WarningPreferences.getInstance().saveWarnings(warningList)
        }
    }

    fun getWarnings() {
        // The warnings arrive filtered and sorted through WarningsCollector.
        viewModelScope.launch { getWarningsCoroutine() }
    }

    sealed class MainViewModelEvents
    sealed class MainViewModelErrors
    /**
     * GetWarnings is the only subtype, so the activity's when needs just that one branch.
     */
    sealed class AlertsListHandler {
        data class GetWarnings(val warnings: List<Warning>) : AlertsListHandler()
    }
}
