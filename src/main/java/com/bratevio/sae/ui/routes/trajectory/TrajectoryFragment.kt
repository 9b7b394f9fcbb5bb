/*
 * Shows one direction of a route: a header with its short name, direction and colour, a list of
 * its stops, and a map with one marker per stop and its shapes as polylines. onCreateView sets up
 * the MapView and the stop list and asks TrajectoryViewModel for the trajectory; onViewCreated
 * observes the loading state, errors and result. The map and the trajectory arrive independently,
 * so drawTrajectory runs from both onMapReady and the trajectory observer, and draws only once
 * both exist. The fragment forwards its lifecycle calls to the MapView, and tapping a stop row
 * navigates to that stop's detail.
 */
package com.bratevio.sae.ui.routes.trajectory

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.FragmentClickListener
import app.ui.handlers.ViewClickHandler
import app.ui.trajectory.TrajectoryStopAdapter
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.TrajectoryStop
import com.bratevio.sae.ui.custom_views.GenericDialog
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import trajectory.ActionTrajectoryToStopDetail
import trajectory.TrajectoryCallbacks
import trajectory.TrajectoryFragmentArgs

/**
 * One direction of a route: its stops listed and drawn on the map with its shapes. A stop's info
 * window, or its row, opens its detail.
 */
@AndroidEntryPoint(Fragment::class)
class TrajectoryFragment : Hilt_TrajectoryFragment(), OnMapReadyCallback {

    @Inject
    lateinit var stopAdapter: TrajectoryStopAdapter
    lateinit var fusedLocationClient: FusedLocationProviderClient
    val fragmentArgs: TrajectoryFragmentArgs by navArgs()
    private val viewModel: TrajectoryViewModel by viewModels()
    private lateinit var mapView: MapView

    /**
     * Null until onMapReady runs; drawTrajectory returns early while it is null.
     */
    @JvmField
    var map: GoogleMap? = null

    /**
     * Initialised as a property so it is registered while the fragment is being constructed, as
     * registerForActivityResult requires. The permission results go to TrajectoryCallbacks through
     * an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        TrajectoryCallbacks(this) as ActivityResultCallback<Map<String, Boolean>>
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_trajectory, container, false)
        val route = fragmentArgs.route
        view.findViewById<TextView>(R.id.trajectory_line_name).text = route.routeShortName
        view.findViewById<TextView>(R.id.trajectory_direction_name).text = fragmentArgs.directionName
        // routeColor is stored without the hash, so "FF0000" becomes "#FF0000". A blank colour
        // leaves the view's default background, and Color.parseColor throws
        // IllegalArgumentException on any other unparsable value.
        if (route.routeColor.isNotBlank()) {
            view.findViewById<View>(R.id.trajectory_line_color).setBackgroundColor(Color.parseColor("#" + route.routeColor.trim()))
        }
        mapView = view.findViewById(R.id.map_view_trajectory)
        // MapView must receive the fragment's lifecycle calls; onCreate here is paired with
        // onResume, onPause and onDestroy below.
        mapView.onCreate(savedInstanceState)
        // onMapReady is called later, once the map is available.
        mapView.getMapAsync(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        stopAdapter.onClick = ::openStop
        view.findViewById<RecyclerView>(R.id.trajectory_stops).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = stopAdapter
        }
        // Runs each time the view is created, so returning from the back stack loads the
        // trajectory again.
        viewModel.getTrajectory(route.routeId, fragmentArgs.directionId)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner) {
            // The spinner is visible only while the state is Loading; Completed hides it.
            view.findViewById<ProgressBar>(R.id.trajectory_loading).visibility =
                if (it == TrajectoryViewModel.TrajectoryFragmentViewModelEvents.Loading) View.VISIBLE else View.GONE
        }
        viewModel.errors.observe(viewLifecycleOwner) {
            // A dialog that is already showing suppresses another, so repeated errors do not stack
            // dialogs.
            if (!GenericDialog.isShowing) {
                GenericDialog().apply {
                    arguments = Bundle().apply { putString("DIALOG_MSG_KEY", this@TrajectoryFragment.getString(R.string.error_directions)) }
                }.show(parentFragmentManager, "GenericMessageDialog")
            }
        }
        viewModel.trajectory.observe(viewLifecycleOwner) {
            stopAdapter.items.clear()
            // ShowTrajectoryStops is the only subclass of TrajectoryListHandler, so this cast
            // always holds.
            stopAdapter.items.addAll((it as TrajectoryViewModel.TrajectoryListHandler.ShowTrajectoryStops).trajectory.stops)
            stopAdapter.notifyDataSetChanged()
            // This has an effect only if the map is already ready; otherwise onMapReady draws
            // later.
            drawTrajectory()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
        googleMap.setOnInfoWindowClickListener(TrajectoryCallbacks(this))
        requireView().findViewById<Button>(R.id.trajectory_layers).setOnClickListener(FragmentClickListener(this, 5))
        // My-location and the location button are turned on only if fine location is already
        // granted at this point. The permission request below is still launched every time.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.isMyLocationEnabled = true
            requireView().findViewById<Button>(R.id.trajectory_location).setOnClickListener(ViewClickHandler(9, this))
        }
        permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        // Covers the case where the trajectory arrived before the map.
        drawTrajectory()
    }

    /** Each stop's marker carries its stop, which TrajectoryCallbacks opens. */
    private fun drawTrajectory() {
        val map = map ?: return
        val trajectory = (viewModel.trajectory.value as? TrajectoryViewModel.TrajectoryListHandler.ShowTrajectoryStops)?.trajectory ?: return
        // Clearing first removes earlier markers and lines, so a redraw does not duplicate them.
        map.clear()
        val bounds = LatLngBounds.Builder()
        trajectory.stops.forEach { stop ->
            val position = LatLng(stop.stopLat.orEmpty().toDouble(), stop.stopLon.orEmpty().toDouble())
            map.addMarker(MarkerOptions().position(position).title(stop.stopName))?.tag = stop
            // The bounds grow to include every stop, and the camera is later fitted to them.
            bounds.include(position)
        }
        trajectory.shapes.forEach { shape ->
            map.addPolyline(PolylineOptions().apply {
                addAll(shape.shape.map { LatLng(it.lat.toDouble(), it.lon.toDouble()) })
                width(15F)
                // Lines take the trajectory's own colour, with a hash prefixed just as in the
                // header.
                color(Color.parseColor("#" + trajectory.routeColor.trim()))
            })
        }
        // LatLngBounds.Builder.build throws when no point was included, so the camera moves only
        // when there are stops, with 100 pixels of padding.
        if (trajectory.stops.isNotEmpty()) map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
    }

    private fun openStop(stop: TrajectoryStop) {
        // The route and direction come from this screen's arguments; a null stop field is passed
        // as "".
        findNavController().navigate(
            ActionTrajectoryToStopDetail(
                fragmentArgs.route, stop.stopId.orEmpty(), stop.stopName.orEmpty(), stop.stopLat.orEmpty(),
                stop.stopLon.orEmpty(), fragmentArgs.directionId
            )
        )
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The MapView belongs to this view, so it is destroyed with the view rather than with the
        // fragment.
        mapView.onDestroy()
        super.onDestroyView()
    }
}
