/*
 * Publishes the stored warnings to the alerts screen. It emits ShowLoading and HideLoading events,
 * then sets state to four lists read from WarningPreferences, each sorted ascending by priority.
 */
package com.bratevio.sae.ui.alerts

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.data.repository.WarningPreferences

fun AlertsViewModel.getWarnings() = viewModelScope.launch {
    events.setValue(AlertsViewModel.AlertsEvents.ShowLoading)
    try {
        events.setValue(AlertsViewModel.AlertsEvents.HideLoading)
        state.value = AlertsViewModel.AlertsListHandler.GetWarnings(
            WarningPreferences.instance.getAllWarnings().sortedBy { it.priority },
            WarningPreferences.instance.getGeneralWarnings().sortedBy { it.priority },
            WarningPreferences.instance.getStopWarnings().sortedBy { it.priority },
            WarningPreferences.instance.getLineWarnings().sortedBy { it.priority })
    } catch (e: Exception) {
        // A failed read leaves state unchanged, but the loading indicator is still told to hide
        // and the stack trace is printed.
        events.setValue(AlertsViewModel.AlertsEvents.HideLoading)
        e.printStackTrace()
    }
}
