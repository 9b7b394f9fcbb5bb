package com.bratevio.sae.ui.routes.stopDetail.stopDownstream

import app.data.repository.GetInfoTripsCoroutine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import result.Resource

/**
 * Carga la información del viaje y configura su ciclo de vida mediante un flujo de datos que se
 * inicia, emite y consume consecutivamente. Emite un [StopDownstreamViewModel.LoadingState]
 * cuando el flujo se inicia y delega la emisión y consumo del [Resource] que contiene la información del viaje
 * para asignarlo a sus respectivas variables globales [StopDownstreamViewModel].
 *
 * @param viewModel El [StopDownstreamViewModel] cuyo estado se actualizará.
 * @param stopId El ID de la parada.
 */
internal class InfoTripLoader(
    private val viewModel: StopDownstreamViewModel,
    private val stopId: String
) {

    /**
     * Loading is posted when collection starts, and every emission then posts Idle, so the loading
     * state follows the request's lifecycle.
     */
    suspend fun load() {
        val stateUpdater = InfoTripStateUpdater(viewModel)
        val resultHandler = InfoTripResultHandler(viewModel)

        viewModel.routesUseCase.run {
            val request = GetInfoTripsCoroutine(dataSource, stopId)

            // onStart runs before the request flow is collected, so Loading is always posted
            // before any result arrives.
            flow<Resource<Any>> { request(this) }
                .onStart { stateUpdater() }
                .collect(resultHandler)
        }
    }
}
