/*
 * onCreateView inflates HomeBinding, asks for the map and wires the buttons. onMapReady then
 * styles the map, centres it on LocationHelper.DEFAULT_LOCATION and asks for location permission.
 * Both onMapReady and the stops LiveData call drawStops, so markers appear whichever of the two
 * arrives last. HomeViewModel's events drive the progress bar and the favourites sheet, and its
 * errors open a single error dialog. The MapView's lifecycle is forwarded from the fragment's.
 */
package com.bratevio.sae.ui.home

import android.Manifest
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.dispatch.CallbackDispatcher
import app.ui.handlers.ViewClickHandler
import binding.HomeBinding
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.ui.custom_views.GenericDialog
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import homeactions.HomeClickListener
import location.LocationHelper

/**
 * The home screen: a map with every stop of the network, the location and map-type buttons, and
 * the favourite stops' tab below it.
 */
@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment(), OnMapReadyCallback, LocationListener {

    private val viewModel: HomeViewModel by viewModels()
    lateinit var binding: HomeBinding
    lateinit var fusedLocationClient: FusedLocationProviderClient

    @JvmField
    var map: GoogleMap? = null

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. onMapReady can then launch it.
     */
    @Suppress("UNCHECKED_CAST")
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        CallbackDispatcher(NONE, this) as ActivityResultCallback<Map<String, Boolean>>
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeBinding.inflate(inflater, container, false)
        // MapView needs onCreate with the saved state before getMapAsync and the other lifecycle
        // calls.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Until the permission's answer rebinds them.
        binding.locationButton.setOnClickListener(HomeClickListener(this, 0))
        binding.mapButton.setOnClickListener(ViewClickHandler(3, this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Update shows the progress bar and Refresh hides it. Hide reaches favorites_sheet by id,
        // as it is not in HomeBinding.
        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                HomeViewModel.ViewEvent.Update -> binding.progress.visibility = View.VISIBLE
                HomeViewModel.ViewEvent.Refresh -> binding.progress.visibility = View.GONE
                // No favourites: their tab is not shown.
                HomeViewModel.ViewEvent.Hide -> view.findViewById<View>(R.id.favorites_sheet).visibility = View.GONE
            }
        }
        viewModel.errorsMutable.observe(viewLifecycleOwner) {
            // Only NetworkError shows error_stops; any other state shows error_location.
            showError(if (it == HomeViewModel.ErrorState.NetworkError) R.string.error_stops else R.string.error_location)
        }
        // Each new stops value redraws every marker; drawStops does nothing until the map is
        // ready.
        viewModel.stops.observe(viewLifecycleOwner) { drawStops() }
        // Runs on every view creation, so both loaders start again when the fragment's view is
        // rebuilt.
        viewModel.load()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
        // Zoom 14.5 around the default point; the map only moves elsewhere through other code.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LocationHelper.DEFAULT_LOCATION, ZOOM))
        drawStops()
        requestLocationPermission()
    }

    /** The answer goes to CallbackDispatcher, which binds the buttons for it. */
    fun requestLocationPermission() {
        permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /** The my-location layer follows the device by itself. */
    override fun onLocationChanged(location: Location) {}

    private fun drawStops() {
        val map = map ?: return
        map.clear()
        viewModel.stops.value?.forEach { stop: Stop ->
            map.addMarker(
                MarkerOptions().position(LatLng(stop.stopLat.toDouble(), stop.stopLon.toDouble())).title(stop.stopName)
            )?.tag = stop
        }
    }

    private fun showError(message: Int) {
        // At most one error dialog at a time: while one is showing, later errors are dropped.
        if (GenericDialog.isShowing) return
        GenericDialog().apply {
            // Qualified because `this` here is the Bundle, and the message must be resolved
            // through the attached HomeFragment, not the dialog, which is not attached yet.
            arguments = Bundle().apply { putString("DIALOG_MSG_KEY", this@HomeFragment.getString(message)) }
        }.show(parentFragmentManager, "GenericMessageDialog")
    }

    override fun onResume() {
        super.onResume()
        // MapView follows the fragment: resumed after super, paused before it and destroyed with
        // the view.
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    companion object {
        /**
         * NONE is the kind passed to CallbackDispatcher; ZOOM is the camera zoom used in
         * onMapReady.
         */
        const val NONE = 0
        const val ZOOM = 14.5F
    }
}
