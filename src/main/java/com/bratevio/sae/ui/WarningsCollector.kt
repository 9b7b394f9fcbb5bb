/*
 * Turns each successful warnings emission into a filtered, sorted GetWarnings state on the
 * MainViewModel's alertsLiveData, while emissions other than Resource.Success are ignored and
 * leave the last state in place.
 */
package com.bratevio.sae.ui

import com.bratevio.sae.model.domain.Warning
import kotlinx.coroutines.flow.FlowCollector
import result.Resource
import sorting.WarningsComparator

internal class WarningsCollector(
    private val model: MainViewModel
) : FlowCollector<Resource<List<Warning>>> {
    override suspend fun emit(value: Resource<List<Warning>>) {
        if (value is Resource.Success) {
            model.alertsLiveData.value =
                MainViewModel.AlertsListHandler.GetWarnings(
                    value.data.filter {
                        // Warnings without a byLanguage value are dropped before the sort.
                        it.byLanguage != null
                    }.sortedWith(WarningsComparator())
                )
        }
    }
}
