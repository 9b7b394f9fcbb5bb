/*
 * Turns the warning source's one fetch into a cold flow: each collection calls fetchWarnings again
 * and emits exactly one Resource.
 */
package app.data.repository

import app.remote.WarningRepository
import com.bratevio.sae.model.domain.Warning
import kotlinx.coroutines.flow.flow
import result.ApiResult
import result.Resource

class AlertsRepository(private val dataSource: WarningRepository) {

    /**
     * Emits the warnings once, or the error the call ended with.
     */
    fun getWarnings() = flow<Resource<List<Warning>>> {
        // Each branch maps one to one, so a successful empty list arrives as a Success with no
        // items.
        when (val results = dataSource.fetchWarnings()) {
            is ApiResult.Success -> emit(Resource.Success(results.data))
            is ApiResult.Error -> emit(Resource.Error(results.error))
        }
    }
}
