package app.usecase

import app.data.repository.GpsPositionDataSource

/**
 * Where the buses of a trip are now.
 */
class BusRealTimeUseCase(private val dataSource: GpsPositionDataSource) {

    /**
     * The route and direction go to the server with the trip; lineId names the same route.
     */
    fun getGpsPositions(routeId: String, directionId: String, tripId: String, lineId: String) =
        dataSource.getGpsPositions(routeId, directionId, tripId)
}
