package location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import com.google.android.gms.maps.model.LatLng

/**
 * Asks the device for location updates for a map screen, from every provider it has. Created once
 * the fine location permission is granted.
 */
@SuppressLint("MissingPermission")
class LocationHelper(activity: Activity, listener: LocationListener) {
    init {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        manager.getProviders(true).forEach { manager.requestLocationUpdates(it, 10_000L, 10f, listener) }
    }

    companion object {
        /** Haro's centre, where the maps look without the user's location. */
        @JvmField
        val DEFAULT_LOCATION = LatLng(42.5770, -2.8468)
    }
}
