/*
 * Carries a trip, route, direction, stop and vehicle to the bus in real time screen through one
 * navigation action.
 */
package timetable

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bratevio.haro.R

/** From the stop detail to the bus of one of its trips. */
class BusRealTimeDirections(
    private val tripId: String,
    private val routeId: String,
    private val directionId: String,
    private val stopId: String,
    private val vehicleId: String
) : NavDirections {
    override val actionId = R.id.action_stopDetailFragment_to_busRealTimeFragment

    /**
     * A new Bundle is built on each read, using the same keys that BusRealTimeFragmentArgs reads
     * back.
     */
    override val arguments
        get() = Bundle().apply {
            putString("tripId", tripId)
            putString("routeId", routeId)
            putString("directionId", directionId)
            putString("stopId", stopId)
            putString("vehicleId", vehicleId)
        }
}
