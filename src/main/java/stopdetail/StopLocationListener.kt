package stopdetail

import android.location.Location
import com.bratevio.sae.ui.routes.stopDetail.StopDetailFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener

/** Moves the stop's map to the device's last location, when there is one. */
class StopLocationListener(private val fragment: StopDetailFragment) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        location ?: return
        fragment.map?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
    }
}
