package app.usecase

import app.data.repository.GetObneNexCoroutine
import app.data.repository.StopRepository
import kotlinx.coroutines.flow.callbackFlow

/**
 * The favourite stops kept on the device, and through stopRepository every stop of the network.
 */
class FavoritesUseCase(val stopRepository: StopRepository) {

    fun getFavorites() = callbackFlow { GetObneNexCoroutine(stopRepository)(this) }
}
