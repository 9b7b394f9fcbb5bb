/*
 * Serves route data (trajectories, trip info, routes, estimated arrivals, directions and
 * timetables) as suspend functions over TransitApi. Each method follows the same three steps:
 * create a Retrofit call, enqueue it with a type-specific callback that resumes the suspended
 * coroutine with an ApiResult, then register a cancel handler so coroutine cancellation aborts the
 * request. Nothing is cached or shared between calls except the injected service, so every
 * invocation issues a fresh HTTP request.
 */
package app.remote

import android.content.Context
import app.api.service.TransitApi
import com.bratevio.sae.model.domain.DirectionDomain
import com.bratevio.sae.model.domain.DirectionResponse
import com.bratevio.sae.model.domain.EstimatedArrival
import com.bratevio.sae.model.domain.EstimatedArrivalResponse
import com.bratevio.sae.model.domain.InfoTripResponse
import com.bratevio.sae.model.domain.RouteDomain
import com.bratevio.sae.model.domain.RouteResponse
import com.bratevio.sae.model.domain.Timetable
import com.bratevio.sae.model.domain.TrajectoryDomain
import com.bratevio.sae.model.domain.TrajectoryResponse
import domain.RoutesDataSource
import kotlinx.coroutines.suspendCancellableCoroutine
import result.ApiResult
import retrofit2.Call

class TransitRepository(
    context: Context,
    private val service: TransitApi
) : RoutesDataSource {

    /**
     * Resolves to Success with a possibly null trajectory, or to an Error from TrajectoryCallback.
     */
    override suspend fun fetchTrajectory(routeId: String, directionId: String): ApiResult<TrajectoryDomain?> {
        return suspendCancellableCoroutine { continuation ->
            val call: Call<TrajectoryResponse> = service.getTrajectory("haro", routeId, directionId)
            call.enqueue(TrajectoryCallback(continuation))
            continuation.invokeOnCancellation(TrajectoryCancelHandler(call))
        }
    }

    /**
     * The success value is non-null here because InfoTripCallback turns a missing body into an
     * error instead of Success(null).
     */
    override suspend fun fetchInfoTrip(tripId: String): ApiResult<InfoTripResponse> {
        return suspendCancellableCoroutine { continuation ->
            val call: Call<InfoTripResponse> = service.getInfoTrip("haro", tripId)
            call.enqueue(InfoTripCallback(continuation))
            continuation.invokeOnCancellation(InfoTripCancelHandler(call))
        }
    }

    /**
     * Takes no arguments and resolves to the routes list, or null on an empty successful response.
     */
    override suspend fun fetchRoutes(): ApiResult<List<RouteDomain>?> {
        return suspendCancellableCoroutine { continuation ->
            val call: Call<RouteResponse> = service.getRoutes()
            call.enqueue(RouteCallback(continuation))
            continuation.invokeOnCancellation(RouteCancelHandler(call))
        }
    }

    /**
     * Looks up arrivals for one stop and direction; both IDs are passed to the service unchanged.
     */
    override suspend fun fetchEstimatedArrivals(stopId: String, directionId: String): ApiResult<List<EstimatedArrival>?> {
        return suspendCancellableCoroutine { continuation ->
            val call: Call<EstimatedArrivalResponse> = service.getEstimatedArrivalTime(stopId, directionId)
            call.enqueue(EstimatedArrivalCallback(continuation))
            continuation.invokeOnCancellation(EstimatedArrivalCancelHandler(call))
        }
    }

    /**
     * Returns the directions of one route, or Success(null) when the body is absent.
     */
    override suspend fun fetchDirections(routeId: String): ApiResult<List<DirectionDomain>?> {
        return suspendCancellableCoroutine { continuation ->
            val call: Call<DirectionResponse> = service.getDirections("haro", routeId)
            call.enqueue(DirectionCallback(continuation))
            continuation.invokeOnCancellation(DirectionCancelHandler(call))
        }
    }

    /**
     * The date string is forwarded as is, so its format must be whatever the service endpoint
     * accepts.
     */
    override suspend fun fetchTimetable(
        routeId: String,
        stopId: String,
        date: String
    ): ApiResult<Timetable?> {
        return suspendCancellableCoroutine { continuation ->
            val call = service.getTimetable("haro", routeId, stopId, date)
            call.enqueue(TimetableCallback(continuation))
            continuation.invokeOnCancellation(TimetableCancelHandler(call))
        }
    }

}
