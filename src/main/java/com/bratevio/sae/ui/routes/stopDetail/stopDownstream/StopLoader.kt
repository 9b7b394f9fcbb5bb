package com.bratevio.sae.ui.routes.stopDetail.stopDownstream

import data.GetStopsCoroutine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Carga la información de la parada y obtiene todas las paradas disponibles para
 * buscar la parada que coincide con el stopId.
 *
 * @param viewModel El [StopDownstreamViewModel] al que se asociará el flujo de datos.
 * @param stopId El ID de la parada buscada.
 */
internal class StopLoader(
    private val viewModel: StopDownstreamViewModel,
    private val stopId: String
) {
    /**
     * This follows the same sequence as InfoTripLoader: all stops are fetched and the match for
     * stopId is picked out in StopResultHandler.
     */
    suspend fun load() {
        val stateUpdater = StopStateUpdater(viewModel)
        val resultHandler = StopResultHandler(viewModel, stopId)

        // Carga las paradas desde el repositorio
        viewModel.favoritesUseCase.run {
            val request = GetStopsCoroutine(stopRepository)

            // Flow de solicitud de paradas
            flow(request)
                .onStart { stateUpdater() } // Actualiza el estado al iniciar la carga
                .collect(resultHandler) // Maneja cada resultado emitido
        }
    }
}
