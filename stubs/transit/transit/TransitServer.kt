package transit

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Stand-in for the bus operator's transit server, which cannot be reached from here. It answers
 * the nine endpoints of app.api.service.TransitApi on 127.0.0.1 only, from the network described
 * in transit-data.json (stops, routes with their directions, service days, departures and
 * vehicles, and warnings) and from the clock: a trip runs from its departure for one stop interval
 * per stop, its bus is that far along the stops, and it arrives its direction's delay late.
 * Unknown routes or stops give an empty list; an unknown trip, trajectory or timetable stop, 404.
 */
class TransitServer(private val data: Network, private val clock: Clock = Clock.systemDefaultZone()) {

    class StopData(val stopId: String, val stopName: String, val lat: String, val lon: String)

    class DirectionData(
        val directionId: String, val name: String, val headsign: String, val stops: List<String>,
        val first: String, val last: String, val every: Int, val minutesBetweenStops: Int,
        val delayMinutes: Int, val vehicles: List<String>
    )

    class RouteData(
        val routeId: String, val routeShortName: String, val routeLongName: String, val routeColor: String,
        val routeTextColor: String, val routeSortOrder: Int, val days: List<Int>, val directions: List<DirectionData>
    )

    class Network(val feedId: String, val stops: List<StopData>, val routes: List<RouteData>, val warnings: List<JsonObject>)

    /** One scheduled run of a direction, leaving its first stop at [departure] on [date]. */
    private class Trip(val route: RouteData, val direction: DirectionData, val date: LocalDate, val departure: LocalTime, val index: Int) {
        val tripId get() = "${route.routeId}_${direction.directionId}_${departure.format(HHMM)}"
        val vehicleId get() = direction.vehicles[index % direction.vehicles.size]
        fun arrival(stopIndex: Int): LocalDateTime =
            date.atTime(departure).plusMinutes((stopIndex * direction.minutesBetweenStops).toLong())
        fun estimated(stopIndex: Int): LocalDateTime = arrival(stopIndex).plusMinutes(direction.delayMinutes.toLong())
    }

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val stops = data.stops.associateBy { it.stopId }
    private var server: HttpServer? = null

    val port get() = server!!.address.port

    fun start(port: Int = DEFAULT_PORT): TransitServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> exchange.use { answer(it) } }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val feed = path.getOrNull(2) == data.feedId
        val body: Any? = when {
            path == listOf("api", "menu", "routes") -> mapOf("routes" to routes())
            path == listOf("api", "menu", "stops") -> mapOf("stops" to data.stops.map { stop(it) })
            path.size == 4 && path[3] == "directions" ->
                mapOf("routeDirections" to if (feed) directions(query["routeId"].orEmpty()) else emptyList())
            path.size == 4 && path[3] == "trajectory" && feed ->
                trajectory(query["routeId"].orEmpty(), query["directionId"].orEmpty())?.let { mapOf("trajectories" to it) }
            path.size == 5 && path[3] == "infoTrip" && feed -> infoTrip(path[4])
            path == listOf("api", "gps-position") ->
                mapOf("gpsPositions" to gpsPositions(query["routeId"].orEmpty(), query["directionId"].orEmpty(), query["tripId"].orEmpty()))
            path == listOf("api", "estimated-arrival-time") ->
                mapOf("estimatedArrivalTime" to estimatedArrivals(query["stopId"].orEmpty(), query["directionId"].orEmpty()))
            path.size == 4 && path[3] == "alerts" -> if (feed) alerts() else emptyList<Any>()
            path.size == 4 && path[3] == "timetable" && feed ->
                timetable(query["stopId"].orEmpty(), query["directionId"].orEmpty(), query["date"].orEmpty())?.let { mapOf("timetable" to it) }
            else -> null
        }
        val bytes = gson.toJson(body ?: mapOf("error" to "not found")).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun now() = LocalDateTime.now(clock)

    private fun route(r: RouteData) = mapOf(
        "routeId" to r.routeId, "feedId" to data.feedId, "routeShortName" to r.routeShortName,
        "routeLongName" to r.routeLongName, "routeColor" to r.routeColor, "routeTextColor" to r.routeTextColor,
        "routeSortOrder" to r.routeSortOrder
    )

    private fun timetableRoute(r: RouteData) = mapOf(
        "routeId" to r.routeId, "routeShortName" to r.routeShortName, "routeColor" to r.routeColor,
        "routeTextColor" to r.routeTextColor, "isActivated" to false
    )

    private fun servedBy(stopId: String) = data.routes.filter { r -> r.directions.any { stopId in it.stops } }

    /** The routes that share a stop with [r]. */
    private fun connections(r: RouteData) = data.routes.filter { other ->
        other != r && other.directions.any { d -> r.directions.any { it.stops.intersect(d.stops.toSet()).isNotEmpty() } }
    }.map { timetableRoute(it) }

    /** The menu lists a route once per direction it runs in. */
    private fun routes() = data.routes.flatMap { r ->
        List(maxOf(1, r.directions.size)) { route(r) + ("connections" to connections(r)) }
    }

    private fun stop(s: StopData): Map<String, Any?> {
        val served = servedBy(s.stopId)
        val first = served.firstOrNull()
        return mapOf(
            "stopId" to s.stopId, "stopName" to s.stopName, "customizedStopName" to "", "stopLat" to s.lat,
            "stopLon" to s.lon, "feedId" to data.feedId, "routeId" to (first?.routeId ?: ""),
            "directionId" to (first?.directions?.first { s.stopId in it.stops }?.directionId ?: ""),
            "isFavorite" to false, "routes" to served.map { route(it) }, "connections" to served.map { timetableRoute(it) }
        )
    }

    private fun directions(routeId: String) = data.routes.filter { it.routeId == routeId }.flatMap { r ->
        r.directions.map { d ->
            mapOf(
                "directionId" to d.directionId, "routeLongName" to d.name, "routeColor" to r.routeColor,
                "routeTextColor" to r.routeTextColor, "routeShortName" to r.routeShortName,
                "directionStop" to d.stops.map { id ->
                    val s = stops.getValue(id)
                    mapOf("latLon" to "${s.lat},${s.lon}", "name" to s.stopName, "stopId" to id, "desc" to "")
                }
            )
        }
    }

    private fun trajectory(routeId: String, directionId: String): Map<String, Any>? {
        val r = data.routes.firstOrNull { it.routeId == routeId } ?: return null
        val d = r.directions.firstOrNull { it.directionId == directionId } ?: return null
        val points = d.stops.map { stops.getValue(it) }
        return mapOf(
            "routeLongName" to r.routeLongName, "routeShortName" to r.routeShortName, "routeColor" to r.routeColor,
            "routeTextColor" to r.routeTextColor,
            "stops" to points.mapIndexed { i, s ->
                mapOf("stopId" to s.stopId, "stopName" to s.stopName, "stopSeq" to i + 1, "stopLat" to s.lat, "stopLon" to s.lon)
            },
            "shapes" to listOf(mapOf("shapeId" to "${r.routeId}_${d.directionId}", "shape" to points.map { mapOf("lat" to it.lat, "lon" to it.lon) }))
        )
    }

    /** The trips of every route on [date], in departure order. */
    private fun trips(date: LocalDate) = data.routes.filter { date.dayOfWeek.value in it.days }.flatMap { r ->
        r.directions.flatMap { d ->
            val first = LocalTime.parse(d.first)
            val count = ChronoUnit.MINUTES.between(first, LocalTime.parse(d.last)).toInt() / d.every + 1
            List(count) { Trip(r, d, date, first.plusMinutes((it * d.every).toLong()), it) }
        }
    }

    /** Trips whose bus is on the road now: left its first stop and not yet at its last. */
    private fun running(): List<Trip> {
        val now = now()
        return trips(now.toLocalDate()).filter { t -> !t.arrival(0).isAfter(now) && t.estimated(t.direction.stops.size - 1).isAfter(now) }
    }

    private fun infoTrip(tripId: String): Map<String, Any>? {
        val parts = tripId.split('_')
        if (parts.size != 3) return null
        val date = now().toLocalDate()
        val trip = trips(date).firstOrNull { it.tripId == tripId }
            ?: data.routes.firstOrNull { it.routeId == parts[0] }?.let { r ->
                r.directions.firstOrNull { it.directionId == parts[1] }?.let { d ->
                    runCatching { LocalTime.parse(parts[2], HHMM) }.getOrNull()?.let { Trip(r, d, date, it, 0) }
                }
            } ?: return null
        val still = trip.direction.stops.indices.filter { !trip.estimated(it).isBefore(now()) }
        return mapOf(
            "tripId" to trip.tripId, "routeLongName" to trip.route.routeLongName, "routeColor" to trip.route.routeColor,
            "routeTextColor" to trip.route.routeTextColor,
            "stops" to still.map { i ->
                val s = stops.getValue(trip.direction.stops[i])
                mapOf("stopId" to s.stopId, "stopName" to s.stopName, "stopSequence" to i + 1,
                    "theoreticalArrivalTime" to trip.arrival(i).format(ISO_LOCAL))
            }
        )
    }

    private fun gpsPositions(routeId: String, directionId: String, tripId: String): List<Map<String, Any>> {
        val now = now()
        return running().filter {
            it.route.routeId == routeId && it.direction.directionId == directionId && (tripId.isEmpty() || it.tripId == tripId)
        }.map { t ->
            // The bus leaves each stop on time plus the delay, and moves at a steady pace to the next.
            val minutes = ChronoUnit.SECONDS.between(t.arrival(0), now) / 60.0 - t.direction.delayMinutes
            val leg = (minutes / t.direction.minutesBetweenStops).coerceIn(0.0, t.direction.stops.size - 1.0001)
            val from = stops.getValue(t.direction.stops[leg.toInt()])
            val to = stops.getValue(t.direction.stops[leg.toInt() + 1])
            val f = leg - leg.toInt()
            val (lat0, lon0, lat1, lon1) = listOf(from.lat, from.lon, to.lat, to.lon).map { it.toDouble() }
            val north = (lat1 - lat0) * 111_320.0
            val east = (lon1 - lon0) * 111_320.0 * cos(Math.toRadians(lat0))
            mapOf(
                "timestamp" to Instant.now(clock).truncatedTo(ChronoUnit.SECONDS).toString(),
                "latitude" to lat0 + (lat1 - lat0) * f, "longitude" to lon0 + (lon1 - lon0) * f,
                "orientation" to ((Math.toDegrees(atan2(east, north)) + 360) % 360).toFloat(),
                "directionId" to t.direction.directionId, "routeId" to t.route.routeId, "vehicleId" to t.vehicleId,
                "speed" to sqrt(north * north + east * east) / 1000.0 / (t.direction.minutesBetweenStops / 60.0)
            )
        }
    }

    private fun estimatedArrivals(stopId: String, directionId: String): List<Map<String, String>> {
        val now = now()
        val stamp = Instant.now(clock).truncatedTo(ChronoUnit.SECONDS).toString()
        return running().filter { directionId.isEmpty() || it.direction.directionId == directionId }.mapNotNull { t ->
            val i = t.direction.stops.indexOf(stopId)
            if (i < 0 || t.estimated(i).isBefore(now)) return@mapNotNull null
            mapOf(
                "gpsTimestamp" to stamp, "directionId" to t.direction.directionId,
                "estimatedArrivalTime" to t.estimated(i).format(ISO_LOCAL), "estimatedDepartureTime" to t.estimated(i).format(ISO_LOCAL),
                "routeId" to t.route.routeId, "vehicleId" to t.vehicleId, "tripId" to t.tripId, "updatedAt" to stamp,
                "routeColor" to t.route.routeColor, "routeShortName" to t.route.routeShortName
            )
        }
    }

    /** The warnings in force now. */
    private fun alerts(): List<JsonObject> {
        val now = now().format(ISO_LOCAL)
        return data.warnings.filter { it["start_date_time"].asString <= now && now <= it["end_date_time"].asString }
    }

    private fun timetable(stopId: String, directionId: String, date: String): Map<String, Any>? {
        val stop = stops[stopId] ?: return null
        val day = runCatching { LocalDate.parse(date) }.getOrNull() ?: return null
        val calls = trips(day).filter { directionId.isEmpty() || it.direction.directionId == directionId }.flatMap { t ->
            // A circular route calls twice at its first stop: it is listed where it leaves.
            t.direction.stops.indices.filter { t.direction.stops[it] == stopId }.take(1).map { t to it }
        }.sortedBy { (t, i) -> t.arrival(i) }
        return mapOf(
            "stopName" to stop.stopName, "routes" to servedBy(stopId).map { timetableRoute(it) },
            "trips" to calls.map { (t, i) ->
                mapOf(
                    "routeId" to t.route.routeId, "tripId" to t.tripId, "tripHeadsign" to t.direction.headsign,
                    "stopHeadsign" to "", "arrivalDatetime" to t.arrival(i).format(ISO_LOCAL), "pickUpType" to "0",
                    "dropOffType" to "0", "directionId" to t.direction.directionId, "routeColor" to t.route.routeColor,
                    "routeShortName" to t.route.routeShortName, "vehicleId" to "", "tripType" to "THEORETICAL_TIME"
                )
            }
        )
    }

    companion object {
        const val DEFAULT_PORT = 8765
        private val HHMM = DateTimeFormatter.ofPattern("HHmm")
        private val ISO_LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        private var shared: TransitServer? = null

        fun load(file: File = File("stubs/transit/transit-data.json")): Network =
            Gson().fromJson(file.readText(), Network::class.java)

        /**
         * The server the app's default transit_base_url points at, started once per JVM.
         */
        @Synchronized
        fun startShared(): TransitServer = shared ?: TransitServer(load()).start().also { shared = it }

        /** Serves other data at that address, or none (the server is unreachable), on that clock. */
        @Synchronized
        fun replaceShared(data: Network?, clock: Clock = Clock.systemDefaultZone()) {
            shared?.stop()
            shared = data?.let { TransitServer(it, clock).start() }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = TransitServer(load()).start(args.firstOrNull()?.toInt() ?: DEFAULT_PORT)
            println("Transit replacement listening on http://127.0.0.1:${server.port}/")
        }
    }
}
