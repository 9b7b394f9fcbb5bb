/*
 * Holds the alerts screen's LiveData, which AlertsFragment observes: state carries the warnings to
 * display and events carries loading show and hide signals.
 */
package com.bratevio.sae.ui.alerts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bratevio.sae.model.domain.Warning
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.repository.AlertsRepository
import javax.inject.Inject

@HiltViewModel
class AlertsViewModel @Inject constructor(
    alertsRepository: AlertsRepository
) : ViewModel() {
    /**
     * Created on first access, so the fragment's observe call creates it if nothing has been
     * posted yet.
     */
    val state by lazy { MutableLiveData<AlertsListHandler>() }
    val events by lazy { MutableLiveData<AlertsEvents>() }

    sealed class AlertsListHandler {
        data class GetAlerts(val alerts: List<String>) : AlertsListHandler()
        /**
         * warnings is the full list and the fragment only tests it for emptiness, while each of
         * the three sublists fills its own section.
         */
        data class GetWarnings(
            val warnings: List<Warning>,
            val generalWarnings: List<Warning>,
            val stopsWarnings: List<Warning>,
            val linesWarnings: List<Warning>
        ) : AlertsListHandler()
    }

    sealed class AlertsEvents {
        object ShowLoading : AlertsEvents()
        object HideLoading : AlertsEvents()
    }
}
