/*
 * Declares what the data layer asks of the transit server, with one suspend call per resource.
 * Each call answers with an ApiResult: Success with the data, or Error with a ViewState describing
 * the failure.
 */
package domain

import com.bratevio.sae.model.domain.DirectionDomain
import com.bratevio.sae.model.domain.EstimatedArrival
import com.bratevio.sae.model.domain.GPSPositions
import com.bratevio.sae.model.domain.InfoTripResponse
import com.bratevio.sae.model.domain.RouteDomain
import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.model.domain.Timetable
import com.bratevio.sae.model.domain.TrajectoryDomain
import com.bratevio.sae.model.domain.Warning
import result.ApiResult

/** The transit server's routes, directions, trajectories, trips, arrivals and timetables. */
interface RoutesDataSource {
    /**
     * A Success may still carry null here, as in every call whose type argument is nullable.
     * Callers therefore check both the result kind and the data.
     */
    suspend fun fetchTrajectory(routeId: String, directionId: String): ApiResult<TrajectoryDomain?>
    suspend fun fetchInfoTrip(tripId: String): ApiResult<InfoTripResponse>
    suspend fun fetchRoutes(): ApiResult<List<RouteDomain>?>
    suspend fun fetchEstimatedArrivals(stopId: String, directionId: String): ApiResult<List<EstimatedArrival>?>
    suspend fun fetchDirections(routeId: String): ApiResult<List<DirectionDomain>?>
    suspend fun fetchTimetable(routeId: String, stopId: String, date: String): ApiResult<Timetable?>
}

/** Every stop of the network. */
interface StopDataSource {
    suspend fun fetchStops(): ApiResult<List<Stop>?>
}

/** Where the buses of a trip are. */
interface BusGpsDataSource {
    suspend fun fetchBusGpsPositions(routeId: String, directionId: String, tripId: String): ApiResult<List<GPSPositions>?>
}

/** The service warnings. */
interface WarningDataSource {
    /**
     * Unlike the nullable calls, a Success here always holds a list.
     */
    suspend fun fetchWarnings(): ApiResult<List<Warning>>
}
