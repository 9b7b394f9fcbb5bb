/*
 * Saves a stop's custom name through the view model's stop repository and collects the emitted
 * Resource<Boolean> values until the flow ends; no result changes any state.
 */
package timetable

import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableViewModel
import kotlinx.coroutines.flow.FlowCollector
import result.Resource

class SaveFavoriteStopRoutine(
    val viewModel: TimetableViewModel,
    val stop: Stop?
) {

    /**
     * A null stop is passed to saveStopName as is; the call suspends until the flow completes.
     */
    suspend fun run() {
        val stopRepository = viewModel.stopRepository
        stopRepository.saveStopName(stop)
            .collect(SaveResultCollector())
    }

    class SaveResultCollector : FlowCollector<Resource<Boolean>> {
        override suspend fun emit(result: Resource<Boolean>) {
            // Success, Error and any other Resource subtype all return without side effects.
            when (result) {
                is Resource.Success -> {
                    result.data
                }

                is Resource.Error -> {
                }

                else -> {}
            }
        }
    }
}
