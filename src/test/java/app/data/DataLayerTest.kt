/*
 * Runs the data layer end to end under Robolectric. The use cases and repositories are built on
 * the TransitApi from DataModule, which talks to the TransitServer started before each test, and
 * favourites go through Room. Each test takes the first emission of a flow and checks it against
 * the server's fixed network of routes and stops. The last test points repositories at an
 * unreachable server to show that failures come back as Error.
 */
package app.data

import android.app.Application
import app.data.repository.AlertsRepository
import app.data.repository.GetEstimatedArrivalCoroutine
import app.data.repository.GetInfoTripsCoroutine
import app.data.repository.GetTimetableCoroutine
import app.data.repository.GpsPositionDataSource
import app.data.repository.RoutesRepository
import app.data.repository.StopRepository
import app.module.DataModule
import app.remote.BusGpsRepository
import app.remote.TransitRepository
import app.remote.WarningRepository
import app.usecase.AlertsUseCase
import app.usecase.BusRealTimeUseCase
import app.usecase.FavoritesUseCase
import app.usecase.TrajectoryRepository
import app.usecase.RoutesUseCase
import com.bratevio.sae.model.domain.EstimatedArrival
import com.bratevio.sae.model.domain.InfoTripResponse
import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.model.domain.Timetable
import com.bratevio.sae.provider.local.AppDatabase
import com.bratevio.sae.provider.local.sources.ObneNexLocalDataSource
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.ApiResult
import result.Resource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import transit.TransitServer

/**
 * The data layer as app/di joins it, from the use cases down to TransitApi, against the transit
 * replacement, and the favourites in Room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so DataModule builds the API only when a test first uses it, which is after
     * startServer has run.
     */
    private val api by lazy { DataModule(context).provideTransitApi() }
    private val routes by lazy { RoutesRepository(context, DataModule.provideTransitRepository(context, api)) }

    @Before
    fun startServer() {
        TransitServer.startShared()
    }

    @After
    fun closeDatabase() = AppDatabase.closeDatabase()

    /**
     * A Resource.Error here fails the test with a ClassCastException rather than an assertion
     * message.
     */
    private fun <T> success(resource: Resource<T>): T = (resource as Resource.Success).data

    private fun favorites() = FavoritesUseCase(
        StopRepository(context, app.remote.StopRepository(context, api), ObneNexLocalDataSource(context, AppDatabase.getInstance(context)))
    )

    @Test
    fun routesComeOncePerDirectionFromTheMenu() = runBlocking {
        val list = success(RoutesUseCase(routes).getRoutes().first())!!
        // Each route appears once per direction, so L2 and L1 each come twice, next to each other.
        assertEquals(listOf("L2", "L2", "L1", "L1", "C", "L3", "L4"), list.map { it.routeId })
        // Index 2 is the first L1 entry, and its colour is a hex string with no leading '#'.
        assertEquals("E53935", list[2].routeColor)
    }

    @Test
    fun directionsOfARoute() = runBlocking {
        val directions = success(RoutesUseCase(routes).getDirectionCoroutine("L1").first())!!
        assertEquals(listOf("0", "1"), directions.map { it.directionId })
        assertEquals(listOf("S01", "S02", "S03", "S04", "S05"), directions[0].directionStop.map { it.stopId })
        // A route with no directions gives an empty list, not an Error.
        assertEquals(emptyList<Any>(), success(RoutesUseCase(routes).getDirectionCoroutine("L4").first()))
    }

    @Test
    fun trajectoryOfADirection() = runBlocking {
        val trajectory = success(TrajectoryRepository(routes).getTrajectory("L1", "1").first())!!
        // Direction 1 runs the stops of direction 0 in reverse.
        assertEquals(listOf("S05", "S04", "S03", "S02", "S01"), trajectory.stops.map { it.stopId })
        // single() also fails the test unless there is exactly one shape.
        assertEquals(5, trajectory.shapes.single().shape.size)
    }

    @Test
    fun everyStopWithItsRoutes() = runBlocking {
        val stops = success(favorites().stopRepository.loadStops().first())!!
        assertEquals(11, stops.size)
        val station = stops.first { it.stopId == "S01" }
        assertEquals(listOf("L1", "L3"), station.routes!!.map { it.routeId })
        assertEquals("42.5812" to "-2.8481", station.stopLat to station.stopLon)
    }

    @Test
    fun infoTripListsTheStopsStillServed() = runBlocking {
        // The coroutine is invoked with the flow's collector and emits into it, and first() takes
        // its first emission.
        val trip = success(flow { GetInfoTripsCoroutine(routes, "L1_0_2345")(this) }.first()) as InfoTripResponse
        assertEquals("L1_0_2345", trip.tripId)
        assertTrue(trip.stops.size in 1..5)
        // An unknown trip id gives Resource.Error rather than an empty trip.
        assertTrue(flow { GetInfoTripsCoroutine(routes, "nope")(this) }.first() is Resource.Error)
    }

    @Test
    fun busPositionsOfARunningTrip() = runBlocking {
        val useCase = BusRealTimeUseCase(GpsPositionDataSource(context, BusGpsRepository(context, api)))
        // With an empty trip id, the call still returns positions, here of vehicles 101 and 102.
        val positions = success(useCase.getGpsPositions("L1", "0", "", "L1").first())
        assertTrue(positions.isNotEmpty())
        positions.forEach { assertTrue(it.latitude in 42.57..42.59 && it.vehicleId in listOf("101", "102")) }
        // Naming one trip narrows the answer to at most one position.
        assertTrue(success(useCase.getGpsPositions("L1", "0", "L1_0_0000", "L1").first()).size <= 1)
    }

    @Test
    fun estimatedArrivalsOfRunningTrips() = runBlocking {
        val arrivals = success(flow { GetEstimatedArrivalCoroutine(routes, "S05", "0")(this) }.first())!!
        assertTrue(arrivals.isNotEmpty())
        // At S05 in direction 0, every arrival belongs to L1 in that direction and names its
        // vehicle.
        assertTrue(arrivals.all { it.routeId == "L1" && it.directionId == "0" && it.vehicleId.isNotEmpty() })
    }

    @Test
    fun alertsInForce() = runBlocking {
        val warnings = success(AlertsUseCase(AlertsRepository(WarningRepository(api))).getWarnings().first())
        assertEquals(listOf("W1", "W2", "W3", "W4"), warnings.map { it.id })
        // The fourth warning lists stop S04 as its only affected stop.
        assertEquals(listOf("S04"), warnings[3].stops)
    }

    @Test
    fun timetableOfAStopForADate() = runBlocking {
        // LocalDate.toString gives yyyy-MM-dd, the prefix each trip's arrival time is checked
        // against.
        val today = LocalDate.now().toString()
        val timetable = success(flow { GetTimetableCoroutine(routes, "S03", "", today)(this) }.first())!!
        assertEquals("Plaza de la Paz", timetable.stopName)
        // Every time has the same fixed-width ISO layout, so sorting the strings orders them in
        // time, and the list must already be in that order.
        assertTrue(timetable.trips.map { it.arrivalDatetime } == timetable.trips.map { it.arrivalDatetime }.sorted())
        assertTrue(timetable.trips.all { it.arrivalDatetime.startsWith(today) })
        // Once direction 0 is given, only L1 trips remain at S05.
        assertEquals(setOf("L1"), flow { GetTimetableCoroutine(routes, "S05", "0", today)(this) }.first().let { success(it)!!.trips.map { t -> t.routeId }.toSet() })
    }

    @Test
    fun favouritesAreSavedListedAndDeleted() = runBlocking {
        val favorites = favorites()
        val stop = Stop(stopId = "S03", stopName = "Plaza de la Paz", customizedStopName = "Casa", isFavorite = true)
        assertEquals(true, success(favorites.stopRepository.saveStopName(stop).first()))
        assertEquals(listOf("Casa"), success(favorites.getFavorites().first()).map { it.customizedStopName })
        assertEquals(true, success(favorites.stopRepository.deleteStop(stop).first()))
        // After the delete, the favourites list is empty again.
        assertEquals(emptyList<Stop>(), success(favorites.getFavorites().first()))
    }

    @Test
    fun anErrorStatusAndAnUnreachableServerEndInError() = runBlocking {
        // Route L4 has no trajectory, so the server's error status becomes ApiResult.Error.
        assertTrue(DataModule.provideTransitRepository(context, api).fetchTrajectory("L4", "0") is ApiResult.Error)
        // This address stands for an unreachable server, so every call through this API fails on
        // the way.
        val nowhere = Retrofit.Builder().baseUrl("http://127.0.0.1:1/").addConverterFactory(GsonConverterFactory.create())
            .build().create(app.api.service.TransitApi::class.java)
        assertTrue(TransitRepository(context, nowhere).fetchRoutes() is ApiResult.Error)
        // Both the transit and warning repositories turn the failed connection into
        // ApiResult.Error.
        assertTrue(WarningRepository(nowhere).fetchWarnings() is ApiResult.Error)
    }
}
