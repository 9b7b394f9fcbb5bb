package app.data.repository

import android.content.Context
import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.provider.local.sources.ObneNexLocalDataSource
import data.GetStopsCoroutine
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import result.ApiResult
import result.Resource

/**
 * The network's stops from the transit server, and the favourite stops kept on the device.
 */
class StopRepository(
    context: Context,
    val remote: app.remote.StopRepository,
    val obneNexLocalDataSource: ObneNexLocalDataSource
) {

    fun loadStops() = flow(GetStopsCoroutine(this))

    /**
     * Keeps the stop, under the name it carries, among the favourites.
     */
    fun saveStopName(stop: Stop?) = flow<Resource<Boolean>> {
        if (stop != null) emit(Resource.Success(obneNexLocalDataSource.saveFavoriteStop(stop) is ApiResult.Success))
    }

    fun deleteStop(stop: Stop?) =
        if (stop == null) emptyFlow() else callbackFlow { DeleteFavoriteStopCoroutine(this@StopRepository, stop)(this) }
}
