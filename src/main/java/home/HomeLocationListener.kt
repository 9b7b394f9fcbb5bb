package home

import android.location.Location
import com.bratevio.sae.ui.home.HomeFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Centres the home map on the device's last location; animated when the user asked for it. Without
 * a known location the map stays where it is.
 */
class HomeLocationListener(private val animate: Boolean, private val fragment: HomeFragment) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        val map = fragment.map ?: return
        location ?: return
        val update = CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), HomeFragment.ZOOM)
        if (animate) map.animateCamera(update) else map.moveCamera(update)
    }
}
