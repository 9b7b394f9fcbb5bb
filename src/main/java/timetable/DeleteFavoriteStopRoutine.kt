/*
 * Deletes a stop through the view model's stop repository and collects the resulting flow of
 * Resource<Boolean> values until it ends; no emitted result changes any state.
 */
package timetable

import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableViewModel
import kotlinx.coroutines.flow.FlowCollector
import result.Resource

class DeleteFavoriteStopRoutine(val viewModel: TimetableViewModel, val stop: Stop?) {

    /**
     * Suspends until the deleteStop flow completes, since collect returns only after its last
     * emission; a null stop is passed on as is.
     */
    suspend fun run() {
        val stopRepository = viewModel.stopRepository
        stopRepository.deleteStop(stop)
            .collect(DeleteResultCollector())
    }


    class DeleteResultCollector : FlowCollector<Resource<Boolean>> {
        override suspend fun emit(result: Resource<Boolean>) {
            when (result) {
                is Resource.Success -> result.data
                is Resource.Error -> {}
                else -> {}

            }
        }
    }
}
