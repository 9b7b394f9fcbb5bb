/*
 * Shows the detail screen for one stop: a map with the stop's marker and route polylines, above a
 * timetable screen whose date is picked by two day tabs. onCreateView clears RouteCache, starts
 * the MapView, starts the view model loads, then builds and commits the timetable screen;
 * onMapReady later styles the map, asks for permissions, places the marker and centres the camera.
 * View model results come back through LiveData observers registered in onViewCreated. Trajectory
 * events add polylines recorded by route id, which hideRoutePolylines and onRouteChanged hide and
 * show again. Direction states toggle a loading overlay, and warnings tagged for this stop open
 * dialogs.
 */
package com.bratevio.sae.ui.routes.stopDetail

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs

import com.bratevio.haro.R
import com.bratevio.sae.model.domain.PolylineInfo
import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.provider.local.DataBaseConvertes
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

import dagger.hilt.android.AndroidEntryPoint

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.focus.FocusAccessibilityRunnable
import app.focus.RouteCache
import common.ActiveScreen
import databinding.FragmentStopDetailBinding
import app.ui.handlers.FragmentClickListener
import app.ui.handlers.ViewClickHandler
import android.location.LocationListener
import location.LocationHelper
import app.data.repository.WarningPreferences
import routes.PermissionCallback
import routes.RouteListener
import routes.StopDetailArgs
import routes.TabSelectedListener
import app.ui.warning.WarningDisplayer

@AndroidEntryPoint
class StopDetailFragment : Hilt_StopDetailFragment(), OnMapReadyCallback, LocationListener,
    RouteListener {

    private lateinit var binding: FragmentStopDetailBinding
    /**
     * Stays null until onMapReady and is set back to null in onDestroyView, so every map use goes
     * through a null check.
     */
    @JvmField
    var map: GoogleMap? = null
    /**
     * Assigned by updateTimetableAndConfigureLazyLoad; configureTabLayout reads it, so it must run
     * first or the lateinit read throws.
     */
    lateinit var timetableFragment: TimetableFragment
    @JvmField
    var fusedLocationClient: FusedLocationProviderClient? = null
    private lateinit var warningManager: WarningDisplayer
    /**
     * Holds only the stop's position. The builder is a field, so points included by a later
     * onMapReady call on the same fragment are added to the earlier ones.
     */
    private val boundInstance = LatLngBounds.Builder()
    private val args: StopDetailArgs by navArgs()
    /**
     * Falls back to an empty Stop when the favourites list is null or has no entry with this
     * stop's id.
     */
    private var favoriteStop = Stop()
    private val viewModel: StopDetailViewModel by viewModels()
    /**
     * Each route id can own several polylines, one per shape. Entries are only added and never
     * removed while the view lives; they go with its map.
     */
    private val polylinesFromWarnings = mutableListOf<PolylineInfo>()
    /**
     * Registered when the fragment is constructed, since the activity result API requires
     * registration before the fragment is started.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionCallback(this)
        )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        RouteCache.timetableRoutes = emptyList()
        RouteCache.lastUsedLineCode = null
        binding = FragmentStopDetailBinding.inflate(inflater, container, false)
        val warningsPreferences = WarningPreferences.getInstance()
        warningManager = WarningDisplayer(parentFragmentManager, warningsPreferences)


        // MapView needs each lifecycle call forwarded; onCreate must come before getMapAsync,
        // which later calls onMapReady on this fragment.
        binding.mapViewStopDetail.onCreate(savedInstanceState)
        binding.mapViewStopDetail.getMapAsync(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // Both loads run in viewModelScope, so they outlive this view. Their results reach the
        // screen only through the observers set in onViewCreated, which runs after this method,
        // and LiveData then hands over the latest value.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.getObneNex() }
        viewModel.viewModelScope.launch { viewModel.getWarnings() }

        // Delayed tasks on the map view
        val mapView = binding.mapViewStopDetail
        try {
            // The runnable is given the map view and runs once on the main thread after one
            // second.
            Handler(Looper.getMainLooper()).postDelayed(FocusAccessibilityRunnable(mapView), 1000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val delayedMapView = binding.mapViewStopDetail
        try {
            // Forces a redraw of the map view one second after creation.
            Handler(Looper.getMainLooper()).postDelayed({ delayedMapView.invalidate() }, 1000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        RouteCache.timetableRoutes = emptyList()
        RouteCache.lastUsedLineCode = null

        // The first tab, index 0, is today and the second is tomorrow.
        binding.tabs.addTab(binding.tabs.newTab().setText(getString(R.string.today_title)))
        binding.tabs.addTab(binding.tabs.newTab().setText(getString(R.string.tomorroy_title)))

        // Must come before configureTabLayout, which commits the fragment this call creates.
        updateTimetableAndConfigureLazyLoad()
        configureTabLayout()

        return binding.root
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap

        // The style is loaded here but only applied after the permission request and location
        // setup below.
        val options = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)
        map?.uiSettings?.isMapToolbarEnabled = true

        // The launcher's result goes to PermissionCallback. setupLocationLayer is also called
        // directly next, so an already granted permission enables location at once.
        requestPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS
            )
        )

        // The number passed to ViewClickHandler is used as it stands.
        binding.layers.setOnClickListener(ViewClickHandler(6, this))
        setupLocationLayer()

        map?.setMapStyle(options)

        // When the stop was opened from a line, that line's shapes for the given direction are
        // requested; they arrive through updateTrajectories.
        if (args.isFromLine) {
            //Si la marada ha sido seleccionada desde una linea
            viewModel.getDirections(
                args.route.routeId,
                args.directionId,
                args.route.routeColor
            )
        }

        try {
            map?.let { googleMap ->
                val markerOptions = MarkerOptions()
                markerOptions.position(LatLng(args.stopLat.toDouble(), args.stopLon.toDouble()))
                markerOptions.title(args.stopName)
                // The drawable is drawn into an ARGB_8888 bitmap of its intrinsic size, because
                // the marker icon is built from a bitmap. A missing drawable throws through !!,
                // and the catch below then skips both the marker and the camera move.
                val drawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_station
                )!!
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                drawable.draw(Canvas(bitmap))
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                googleMap.addMarker(markerOptions)
            }

            // The stop is included before the camera move, so build() in moveCameraToBounds always
            // has at least one point.
            boundInstance.include(LatLng(args.stopLat.toDouble(), args.stopLon.toDouble()))
            moveCameraToBounds()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapViewStopDetail.onResume()
        // Points the app-wide ActiveScreen at this fragment only while it is resumed; onPause and
        // onDestroy clear it.
        ActiveScreen.current = this
    }

    override fun onPause() {
        super.onPause()
        ActiveScreen.current = null
        binding.mapViewStopDetail.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.mapViewStopDetail.onDestroy()
        // The polylines belong to the destroyed map, so the list is cleared with it. Later
        // location updates then find map null and return early.
        map = null
        polylinesFromWarnings.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActiveScreen.current = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeObneNex()
        observeTrajectories()
        observeDirectionResponse()
        observeWarnings()
    }

    /**
     * Uses the centre of the bounds at a fixed zoom of 18.2 instead of fitting the bounds. With
     * only the stop included, the centre is the stop itself.
     */
    private fun moveCameraToBounds() {
        map?.let { mapboxMap ->
            val bounds = boundInstance.build()

            val cameraPosition = CameraUpdateFactory.newLatLngZoom(
                bounds.center,
                18.2F
            )
            mapboxMap.moveCamera(cameraPosition)
        }
    }

    override fun loadRoute(routeId: String, directionId: String, routeColor: String) {
        viewModel.getDirections(routeId, directionId, routeColor)
    }

    /**
     * Only sets visibility, so onRouteChanged can show the same polylines again without a new
     * request.
     */
    override fun hideRoutePolylines(routeId: String) {
        polylinesFromWarnings.filter { it.id == routeId }.forEach { info ->
            info.polyline.isVisible = false
        }
    }

    @SuppressLint("ResourceType", "MissingPermission")
    fun setupLocationLayer() {
        // Without a map there is nothing to enable. The location layer and the localize button are
        // set up only after the fine location permission is granted.
        if (map == null) return

        val hasPermission =
            (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)

        if (hasPermission) {
            activity?.let { LocationHelper(it, this) }

            map?.isMyLocationEnabled = true
            binding.localize.setOnClickListener(FragmentClickListener(this, 4))
        }
    }

    override fun onLocationChanged(location: Location) {
        // Each location update runs the setup again, so a permission granted after onMapReady
        // still turns on the location layer.
        setupLocationLayer()
    }

    override fun onRouteChanged(routeId: String, directionId: String, routeColor: String) {
        // A route counts as already loaded if it is the route passed in the arguments or already
        // has stored polylines. For example, if route "B" has no polylines and is not the argument
        // route, its directions are requested. If it is the argument route but has no stored
        // polylines, the filter below finds nothing and nothing is drawn.
        val isSkeleton = args.route.routeId == routeId ||
                polylinesFromWarnings.any { it.id == routeId }

        if (!isSkeleton) {
            viewModel.getDirections(
                routeId,
                directionId,
                routeColor
            )
        } else {
            polylinesFromWarnings.filter { it.id == routeId }.forEach { info ->
                info.polyline.isVisible = true
            }
        }
    }

    private fun observeObneNex() {
        viewModel.obneNexLiveData.observe(viewLifecycleOwner, ::stopsHandler)
    }

    private fun stopsHandler(state: StopDetailViewModel.ObneNexEvent) {
        if (state is StopDetailViewModel.ObneNexEvent.GetFavoritesStops) {
            favoriteStop = state.stopsList?.firstOrNull { it.stopId == args.stopId } ?: Stop()
        }
    }

    private fun observeTrajectories() {
        viewModel.trajectoryEvents.observe(viewLifecycleOwner, ::updateTrajectories)
    }

    private fun updateTrajectories(event: StopDetailViewModel.TrajectoryEvent) {
        if (event is StopDetailViewModel.TrajectoryEvent.ShowTrajectory) {
            // The route id is stored with each polyline, so hide and show can match on it.
            val trajectories = event.routeId
            val hexColor = event.routeColor.trim()

            try {
                // Each shape becomes one polyline, 15px wide, coloured with "#" plus the trimmed
                // hex; a routeColor of " FF0000 " gives "#FF0000". A colour parseColor rejects
                // throws on the first shape, before any addPolyline, so no polyline is added. A
                // null map adds and records nothing.
                viewModel.shapes.map { shape ->
                    map?.addPolyline(
                        PolylineOptions().apply {
                            addAll(shape.shape.map { location ->
                                LatLng(
                                    location.lat.toDouble(),
                                    location.lon.toDouble()
                                )
                            })
                            width(15F)
                            color(Color.parseColor("#$hexColor"))
                        }
                    )?.let { polylinesFromWarnings.add(PolylineInfo(it, trajectories)) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun observeDirectionResponse() {
        viewModel.directionsLiveData.observe(viewLifecycleOwner, ::handleEvents)
    }

    private fun handleEvents(state: StopDetailViewModel.DirectionsState) {
        // Only Loading and Loaded change the overlay; any other state leaves it as it is.
        if (state is StopDetailViewModel.DirectionsState.Loading) {
            binding.overlayView.visibility = View.VISIBLE
            binding.stopDetailLoading.visibility = View.VISIBLE
        } else if (state is StopDetailViewModel.DirectionsState.Loaded) {
            binding.overlayView.visibility = View.GONE
            binding.stopDetailLoading.visibility = View.GONE
        }
    }

    private fun observeWarnings() {
        viewModel.warningsLiveData.observe(viewLifecycleOwner, ::setupWarningDialogs)
    }

    private fun setupWarningDialogs(state: StopDetailViewModel.WarningsEvent) {
        if (state is StopDetailViewModel.WarningsEvent.GetWarnings) {
            // All warnings are saved before filtering, not only the ones for this stop.
            WarningPreferences.getInstance().saveWarnings(state.warnings)

            // Keeps warnings labelled "Parada" whose stop list contains this stop id. A null stop
            // list fails the == true test and is dropped.
            val stopWarnings = state.warnings
                .filter { it.getCategoryLabel() == "Parada" }
                .filter { warning ->
                    warning.stops?.contains(args.stopId) == true
                }

            if (stopWarnings.isNotEmpty()) {
                warningManager.showWarnings(
                    stopWarnings,
                    showWarningImage = true
                )
            }
        }
    }

    /**
     * Only builds the TimetableFragment and its arguments; it commits nothing. Passing 1 gives
     * tomorrow's date string, and the default 0 gives today's.
     */
    fun updateTimetableAndConfigureLazyLoad(daysAhead: Long = 0) {
        // This is the date daysAhead from today in the device's default time zone, formatted as
        // yyyy-MM-dd.
        val isTodayTimetable = LocalDate.now().plusDays(daysAhead).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val agencyId = args.route.feedId
        val stopId = args.stopId
        val stopName = args.stopName
        val stopLat = args.stopLat
        val stopLon = args.stopLon
        val lineId = args.route.routeId
        val directionId = args.directionId
        val isFromLine = args.isFromLine
        // The route's connections are turned into a JSON string so they can travel in the Bundle.
        val connections = DataBaseConvertes().listTimetableRouteToJson(args.route.connections)

        val timeTableFragment = TimetableFragment()
        val bundle = Bundle().apply {
            // These keys are what the timetable screen reads its arguments from; renaming one here
            // without changing it there breaks the hand-off.
            putString("is_today_timetable", isTodayTimetable)
            putString("feed_id", agencyId)
            putString("stop_id", stopId)
            putString("stop_name", stopName)
            putString("stop_lat", stopLat)
            putString("stop_lon", stopLon)
            putString("route_id", lineId)
            putString("direction_id", directionId)
            putBoolean("is_from_line", isFromLine)
            putString("connections", connections)
        }
        timeTableFragment.arguments = bundle
        timetableFragment = timeTableFragment
    }

    private fun configureTabLayout() {
        binding.tabs.addOnTabSelectedListener(TabSelectedListener(this))

        // The transaction goes through the activity's fragment manager, not this fragment's child
        // manager. It replaces whatever is in fragment_container, and commit runs it
        // asynchronously.
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, timetableFragment)
        transaction.commit()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
