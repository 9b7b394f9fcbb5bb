/*
 * Declares the GET endpoints of the transit backend for Retrofit, which builds the implementation
 * from these annotations. Each method only returns an unexecuted Call, and the caller has to
 * execute or enqueue it to get the decoded response. Path arguments replace the {feedId} and
 * {tripId} placeholders in the URL, and Query arguments are appended as query parameters.
 * Feed-scoped data lives under api/feed/{feedId} and the menu lists under api/menu, while GPS
 * positions and arrival estimates take no feed.
 */
package app.api.service

import com.bratevio.sae.model.domain.BusGPSPositionResponse
import com.bratevio.sae.model.domain.DirectionResponse
import com.bratevio.sae.model.domain.EstimatedArrivalResponse
import com.bratevio.sae.model.domain.InfoTripResponse
import com.bratevio.sae.model.domain.RouteResponse
import com.bratevio.sae.model.domain.StopResponse
import com.bratevio.sae.model.domain.TimetableResponse
import com.bratevio.sae.model.domain.TrajectoryResponse
import com.bratevio.sae.model.domain.Warning
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TransitApi {
    @GET("api/feed/{feedId}/directions")
    fun getDirections(
        @Path("feedId") feedId: String,
        @Query("routeId") routeId: String
    ): Call<DirectionResponse>

    @GET("api/menu/routes")
    fun getRoutes(): Call<RouteResponse>

    @GET("api/menu/stops")
    fun getStops(): Call<StopResponse>

    @GET("api/feed/{feedId}/trajectory")
    fun getTrajectory(
        @Path("feedId") feedId: String,
        @Query("routeId") routeId: String,
        @Query("directionId") directionId: String
    ): Call<TrajectoryResponse>

    @GET("api/feed/{feedId}/infoTrip/{tripId}")
    fun getInfoTrip(
        @Path("feedId") feedId: String,
        @Path("tripId") tripId: String
    ): Call<InfoTripResponse>

    @GET("api/gps-position")
    fun getGpsPosition(
        @Query("routeId") routeId: String,
        @Query("directionId") directionId: String,
        @Query("tripId") tripId: String
    ): Call<BusGPSPositionResponse>

    @GET("api/estimated-arrival-time")
    fun getEstimatedArrivalTime(
        @Query("stopId") stopId: String,
        @Query("directionId") directionId: String
    ): Call<EstimatedArrivalResponse>

    /**
     * Unlike the other endpoints, the body decodes straight into a list of Warning rather than
     * into a response wrapper.
     */
    @GET("api/feed/{feedId}/alerts")
    fun getAlerts(
        @Path("feedId") feedId: String
    ): Call<List<Warning>>

    @GET("api/feed/{feedId}/timetable")
    fun getTimetable(
        @Path("feedId") feedId: String,
        @Query("stopId") stopId: String,
        @Query("directionId") directionId: String,
        @Query("date") date: String
    ): Call<TimetableResponse>
}
