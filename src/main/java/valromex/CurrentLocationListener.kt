package valromex

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bratevio.haro.R
import com.bratevio.sae.ui.valroMex.ValroMexFragment

/**
 * Puts the device's location, as a fix arrives, into the origin field (isOrigin) or the destination
 * field: the field shows "your location" and the trip is planned from its coordinates. One fix is
 * enough: the listener then stops, as it does when the screen's view goes.
 */
class CurrentLocationListener(private val fragment: ValroMexFragment, private val isOrigin: Boolean) : LocationListener {
    private val manager = fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

    init {
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) manager.removeUpdates(this)
        })
    }

    override fun onLocationChanged(location: Location) {
        manager.removeUpdates(this)
        if (!fragment.isAdded) return
        val binding = fragment.binding
        val field = if (isOrigin) binding.addressOriginEditText else binding.addressDestinationEditText
        field.setText(fragment.getString(R.string.your_ubication))
        val coordinates = "${location.latitude},${location.longitude}"
        if (isOrigin) fragment.originText = coordinates else fragment.destinationText = coordinates
        (if (isOrigin) binding.buttonLocalizeOrigin else binding.buttonLocalizeDestination).visibility = View.VISIBLE
        fragment.updateButtonState(binding.addressOriginEditText, binding.addressDestinationEditText)
    }
}
