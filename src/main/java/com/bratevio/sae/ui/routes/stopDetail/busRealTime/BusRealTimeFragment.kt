/*
 * Shows a transit route on a MapView and tracks one vehicle on it by polling every 15 seconds.
 * onViewCreated asks the view model for the route's directions and observes three LiveData
 * streams: the trajectory event draws stop markers and shape polylines, each position event
 * redraws the tracked vehicle's two markers, and error events open a dialog that finishes the
 * activity. onMapReady stores the map and starts a Timer kept in the view model, so positions only
 * begin once the map is ready. The lifecycle overrides forward each call to the MapView and stop
 * or restart that polling. The selected stop and each matching bus position feed one shared bounds
 * builder that frames the camera.
 */
package com.bratevio.sae.ui.routes.stopDetail.busRealTime

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bratevio.haro.R
import com.bratevio.haro.databinding.FragmentBusRealTimeBinding
import com.bratevio.sae.model.domain.TrajectoryStop
import com.bratevio.sae.ui.custom_views.GenericDialog
import com.bratevio.sae.ui.routes.stopDetail.busRealTime.BusRealTimeViewModel.BusPositionsEvent
import com.bratevio.sae.ui.routes.stopDetail.busRealTime.BusRealTimeViewModel.ErrorEvent
import com.bratevio.sae.ui.routes.stopDetail.busRealTime.BusRealTimeViewModel.TrajectoryEvent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import dagger.hilt.android.AndroidEntryPoint
import polling.BusRealTimeFragmentArgs
import polling.BusRealTimePollTask
import util.utcIsoToLocalTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer

/**
 * Deprecation warnings are suppressed for the whole class, which overrides onLowMemory; the map
 * reference, the bus markers, the bounds builder and the pause flag are the state shared between
 * the observers, the lifecycle callbacks and onMapReady.
 */
@Suppress("DEPRECATION")
@AndroidEntryPoint(Fragment::class)
class BusRealTimeFragment : Hilt_BusRealTimeFragment(), OnMapReadyCallback {

    private val args: BusRealTimeFragmentArgs by navArgs()
    //Google Map
    private var map: GoogleMap? = null
    /**
     * Hold the markers of the latest bus position so the next poll can remove them before drawing;
     * the bus icon and the rotated default marker are separate markers, kept in separate lists.
     */
    private val busIconMarkers = ArrayList<Marker>()
    private val busOrientationMarkers = ArrayList<Marker>()
    /**
     * Shared by the trajectory and position observers and never reset, so the bounds only grow: it
     * gets the selected stop once and the tracked bus position on every matching poll.
     */
    private val builder = LatLngBounds.Builder()
    /**
     * Hex digits without the leading hash; every parseColor call prefixes '#', so a null value
     * becomes the text '#null' and parseColor throws.
     */
    private var routeColor: String? = null
    val viewModel: BusRealTimeViewModel by viewModels()
    lateinit var binding: FragmentBusRealTimeBinding
    /**
     * Decides whether the next onPause stops polling; the trajectory event clears it, and onPause
     * sets it back to true each time, so only one pause is skipped.
     */
    private var refreshOnResume = true
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = FragmentBusRealTimeBinding.inflate(inflater, container, false)
        // MapView needs the fragment to forward each lifecycle call to it, which the overrides
        // below do; getMapAsync later hands the map to onMapReady.
        binding.mapViewBusRealTime.onCreate(savedInstanceState)
        binding.mapViewBusRealTime.getMapAsync(this)
        return binding.root  // Return the root view of the binding
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Markers and polylines are cleared and polling is asked to stop before the MapView itself
        // is destroyed.
        map?.clear()
        viewModel.stopPolling()
        binding.mapViewBusRealTime.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapViewBusRealTime.onLowMemory()
    }

    override fun onPause() {
        binding.mapViewBusRealTime.onPause()
        // Polling stops here only when refreshOnResume is true; either way the flag is reset
        // afterwards.
        if (refreshOnResume) {
            viewModel.stopPolling()
        }
        refreshOnResume = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapViewBusRealTime.onResume()
        // Polling stopped by a pause starts again once the map is there.
        map?.let { onMapReady(it) }
    }

    override fun onStart() {
        super.onStart()
        binding.mapViewBusRealTime.onStart()
    }

    override fun onStop() {
        binding.mapViewBusRealTime.onStop()
        super.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requested on every view creation; the result comes back through trajectoryStopsLiveData
        // below.
        viewModel.getDirections(args.routeId, args.directionId)

        viewModel.trajectoryStopsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is TrajectoryEvent.ShowTrajectoryStopsListHandler -> {
                    val trajectory = it.trajectory
                    refreshOnResume = false
                    routeColor = trajectory?.routeColor
                    binding.lineIdLabel.text = trajectory?.routeShortName
                    binding.lineName.text = trajectory?.routeLongName
                    // Any exception here, such as parseColor rejecting a missing or malformed
                    // routeColor, is printed and ends the rest of the drawing, including the
                    // camera move.
                    try {
                        binding.lineColor.setBackgroundColor(Color.parseColor("#${trajectory?.routeColor}"))
                        // Removes every earlier marker and polyline, bus markers included, before
                        // the stops are drawn again.
                        map?.clear()
                        var index = 0
                        val stopBounds = LatLngBounds.Builder()
                        val originalStopLatLng = mutableListOf<LatLng>()
                        // For a five-stop list lastIndex is 4, so index 0 gets the start pin,
                        // indexes 1 to 3 the two-layer marker and index 4 the end marker.
                        val lastIndex = viewModel.trajectoryStops?.lastIndex
                        var point : LatLng? = null
                        viewModel.trajectoryStops?.forEach { stop ->
                            val latLng = LatLng(stop.stopLat?.toDouble() ?: .0, stop.stopLon?.toDouble() ?: .0)
                            // A null latitude or longitude falls back to 0.0.
                            originalStopLatLng.add(latLng)

                            val marker =
                                map?.addMarker(
                                    MarkerOptions().apply {
                                        position(LatLng(stop.stopLat?.toDouble() ?: .0, stop.stopLon?.toDouble() ?: .0))
                                        title(stop.stopName)
                                        icon(createStopMarker(index, lastIndex, stop))
                                        anchor(0.5f, 0.5f)
                                    }
                                )

                            marker?.let { markerHandle ->
                                markerHandle.setTag(stop)
                                stopBounds.include(markerHandle.position)
                            }

                            index++
                            if (stop.stopId == args.stopId) {
                                point = latLng
                            }
                        }

                        // Only the stop whose id equals args.stopId goes into the shared camera
                        // bounds; if none matches, nothing is added here.
                        point?.let { builder.include(it) }

                        // map is used only for its side effect; each shape becomes a 15 px
                        // polyline in the route color.
                        viewModel.trajectoryShapes?.map { shape ->
                            map?.addPolyline(
                                PolylineOptions().apply {
                                    addAll(shape.shape.map { locations ->
                                        LatLng(locations.lat.toDouble(), locations.lon.toDouble())
                                    })
                                    width(15f)
                                    color(Color.parseColor("#${routeColor}"))
                                }
                            )
                        }

                        // Throws when neither the selected stop nor an earlier bus position has
                        // been included, which the catch below absorbs.
                        moveCameraToBounds()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        viewModel.gpsPositionsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is BusPositionsEvent.ShowBusGPSPositionHandler -> {
                    // The label shows the local time at which this event was handled, not the
                    // vehicle's timestamp, and it changes even when no bus is found.
                    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                    val currentTime = sdf.format(Date())
                    binding.busTime.text = getString(R.string.update_bus_position, currentTime)
                    val busGpsPositions = it.gpsPositions
                    // A null or empty list opens the not_current_bus dialog; it can't be
                    // cancelled, finishes the activity on accept, and the static isShowing check
                    // keeps repeated polls from stacking dialogs.
                    if(busGpsPositions.isNullOrEmpty()){
                        val supportFragmentManager = requireActivity().supportFragmentManager
                        val message = getString(R.string.not_current_bus)
                        val listener = object : GenericDialog.GenericDialogListener {
                            override fun onAccept() {
                                activity?.finish()
                            }
                        }
                        if (!GenericDialog.isShowing) {
                            val dialog = GenericDialog()
                            dialog.listener = listener
                            dialog.isCancelable = false
                            dialog.arguments = Bundle().apply { putString("DIALOG_MSG_KEY", message) }
                            dialog.show(supportFragmentManager, "GenericMessageDialog")
                        }
                    }else{
                        // The framed bus icon markers and the rotated ones are removed on each poll
                        // so only the latest position is drawn.
                        busIconMarkers.forEach { marker ->
                            marker.remove()
                        }

                        busOrientationMarkers.forEach { marker ->
                            marker.remove()
                        }

                        // Decodeﬁcar la imagen del bus desde un recurso
                        val busBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_bus)
                        // Redimensionar el bitmap
                        val scaledBusBitmap = Bitmap.createScaledBitmap(busBitmap, 50, 50, false) // Tamaño deseado del icono del bus
                        // Crear un bitmap con un espacio extra para el marco
                        val padding = 20 // Padding superior e inferior total
                        // With the 50 px icon and padding 20 the frame is 70 by 70, and the icon
                        // is drawn at offset 10,10, leaving a 10 px border on every side.
                        val frameWidth = scaledBusBitmap.width + padding
                        val frameHeight = scaledBusBitmap.height + padding
                        val frameBitmap = Bitmap.createBitmap(frameWidth, frameHeight, scaledBusBitmap.config)
                        // Crear un canvas para dibujar en el bitmap del marco
                        val canvas = Canvas(frameBitmap)
                        // Dibujar el bitmap del bus dentro del marco, centrado
                        val dx = (padding / 2).toFloat()
                        val dy = (padding / 2).toFloat()
                        canvas.drawBitmap(
                            scaledBusBitmap,
                            dx,
                            dy,
                            null
                        ) // Margen superior

                        val busIcon = BitmapDescriptorFactory.fromBitmap(frameBitmap)
                        // Only the position whose vehicleId equals args.vehicleId is drawn; other
                        // vehicles in the list are ignored.
                        val busMarkerPosition = busGpsPositions.firstOrNull {
                            it.vehicleId == args.vehicleId
                        }

                        var busLatLng: LatLng? = null
                        var point: LatLng? = null

                        if (busMarkerPosition != null) {
                            binding.clPositionUpdated.visibility = View.VISIBLE
                            busLatLng =
                                LatLng(busMarkerPosition.latitude, busMarkerPosition.longitude)
                            //Bus location
                            val orientationMarkerOptions = MarkerOptions()
                            // The default marker is rotated by the reported orientation and
                            // anchored a little below its centre, while the bus icon added with it
                            // stays unrotated, so only this marker shows the orientation.
                            orientationMarkerOptions.position(busLatLng).alpha(0.9f).anchor(0.5f, 0.6f).rotation(busMarkerPosition.orientation).icon(
                                BitmapDescriptorFactory.defaultMarker()
                            )
                            //Center image
                            val busIconMarkerOptions = MarkerOptions()
                            // The title joins the bus label, the vehicle id and the timestamp
                            // converted by utcIsoToLocalTime in parentheses.
                            busIconMarkerOptions.position(busLatLng).alpha(1f).anchor(0.5f, 0.5f).rotation(0f).icon(
                                busIcon
                            ).title(getString(R.string.bus) + " " + busMarkerPosition.vehicleId + " (" + utcIsoToLocalTime(
                                busMarkerPosition.timestamp) + ")")

                            // Añadir el marcador y guardar la referencia
                            map?.addMarker(busIconMarkerOptions)?.let { marker ->
                                busIconMarkers.add(marker) // Guardar la referencia al marcador
                            }

                            // Añadir el marcador y guardar la referencia
                            map?.addMarker(orientationMarkerOptions)?.let { marker ->
                                busOrientationMarkers.add(marker) // Guardar la referencia al marcador
                            }

                            // The bus position joins the camera bounds only when args.vehicleId is
                            // not empty.
                            if (args.vehicleId.isNotEmpty()) {
                                point = LatLng(busLatLng.latitude, busLatLng.longitude)
                            }
                        }

                        // Positions arrived but none matched the requested vehicle, so the
                        // not_buses dialog opens with the same single-dialog guard and
                        // finish-on-accept behaviour.
                        if (busMarkerPosition == null) {
                            val supportFragmentManager = requireActivity().supportFragmentManager
                            val message = getString(R.string.not_buses)
                            val listener = object : GenericDialog.GenericDialogListener {
                                override fun onAccept() {
                                    activity?.finish()
                                }
                            }
                            if (!GenericDialog.isShowing) {
                                val dialog = GenericDialog()
                                dialog.listener = listener
                                dialog.isCancelable = false
                                dialog.arguments = Bundle().apply { putString("DIALOG_MSG_KEY", message) }
                                dialog.show(supportFragmentManager, "GenericMessageDialog")
                            }
                        }

                        // Each matching poll adds one more point, so the framed area widens to
                        // cover every position seen so far.
                        point?.run { builder.include(this) }

                        try {
                            moveCameraToBounds()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                }
            }
        }

        viewModel.error.observe(viewLifecycleOwner) {
            when (it) {
                is ErrorEvent.ShowError -> {
                    // Every error event uses the same single-dialog guard and finishes the
                    // activity when accepted.
                    val supportFragmentManager = requireActivity().supportFragmentManager
                    val message = getString(R.string.error_alerts)
                    val listener = object : GenericDialog.GenericDialogListener {
                        override fun onAccept() {
                            activity?.finish()
                        }
                    }
                    if (!GenericDialog.isShowing) {
                        val dialog = GenericDialog()
                        dialog.listener = listener
                        dialog.isCancelable = false
                        dialog.arguments = Bundle().apply { putString("DIALOG_MSG_KEY", message) }
                        dialog.show(supportFragmentManager, "GenericMessageDialog")
                    }
                }
            }
        }
    }

    /**
     * LatLngBounds.Builder.build() throws IllegalStateException while no point has been included.
     * The trajectory and position observers call this inside a try.
     */
    private fun moveCameraToBounds() {
        // build runs even when map is null, so it can throw before the null check; the padding of
        // 100 keeps the included points away from the map edges.
        val bounds = builder.build()
        map?.let { googleMap ->
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100)
            googleMap.moveCamera(cameraUpdate)
        }
    }

    @SuppressLint("ResourceType")
    private fun createStopMarker(
        index: Int,
        lastIndex: Int?,
        stop: TrajectoryStop
    ) = when {
        // The first stop always takes the start pin, even when it is also the last, as in a
        // one-stop list, because this branch is checked first.
        index == 0 -> {
            createMarkerIcon(R.drawable.ic_pin_start_marker, Color.parseColor("#${routeColor}"), 45, 45)
        }
        lastIndex != null && index == lastIndex -> {
            createMarkerIcon(R.drawable.ic_route_marker_inside, Color.parseColor("#${routeColor}"), 45, 45)
        }
        else -> {
            // Besides returning an icon, this branch adds its own 20 by 20 marker at the stop,
            // tinted white, so each middle stop shows two markers: this one with the inside
            // drawable and the caller's route-colored 45 by 45 marker with the outside drawable.
            map?.addMarker(
                MarkerOptions().apply {
                    position(LatLng(stop.stopLat?.toDouble() ?: .0, stop.stopLon?.toDouble() ?: .0))
                    title(stop.stopName)
                    icon(createMarkerIcon(R.drawable.ic_route_marker_inside, Color.WHITE, 20, 20))
                    anchor(0.5f, 0.5f)
                }
            )
            createMarkerIcon(R.drawable.ic_route_marker_outside, Color.parseColor("#${routeColor}"), 45, 45)
        }
    }

    private fun createMarkerIcon(
        @DrawableRes drawableId: Int,
        colorToApply: Int,
        width: Int,
        height: Int
    ): BitmapDescriptor {
        // The drawable is tinted, drawn at its intrinsic size into an ARGB_8888 bitmap and then
        // scaled with filtering to width by height, so callers get that size whatever the
        // drawable's own size; a missing drawable gives a 0 by 0 size, which Bitmap.createBitmap
        // rejects with an exception.
        val drawable = ContextCompat.getDrawable(requireContext(), drawableId)
        drawable?.setTint(colorToApply)
        val bitmap = Bitmap.createBitmap(
            drawable?.intrinsicWidth ?: 0,
            drawable?.intrinsicHeight ?: 0,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable?.setBounds(0, 0, canvas.width, canvas.height)
        drawable?.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // A Timer is created only when the view model holds none, so calls from onResume add none
        // while one is held; the task runs at once and then repeats at a fixed delay of 15,000 ms
        // on the Timer's own thread.
        viewModel.pollTimer ?: run {
            viewModel.pollTimer = Timer().also {
                it.schedule(
                    BusRealTimePollTask(
                        viewModel,
                        args.routeId,
                        args.directionId,
                        args.tripId
                    ), 0, 15_000
                )
            }
        }

        // Style and toolbar settings are applied on every call, including the ones made from
        // onResume.
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
        googleMap.uiSettings.isMapToolbarEnabled = true
    }
}
