package util

import android.app.AlertDialog
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bratevio.sae.model.domain.MapLayersModel
import com.bratevio.sae.ui.routes.stopDetail.StopDetailFragment
import com.google.android.gms.maps.GoogleMap
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun TextView.strikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

/**
 * An ISO-8601 UTC time, such as "2026-12-17T06:30:00Z", as the device's local "HH:mm:ss".
 */
fun utcIsoToLocalTime(utcIso: String): String =
    Instant.parse(utcIso).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm:ss"))

/**
 * Offers the four map types under their labels and gives the map the one chosen.
 */
fun showMapTypeDialog(view: View, title: String, layers: MapLayersModel, map: GoogleMap) {
    val types = intArrayOf(GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_TERRAIN)
    AlertDialog.Builder(view.context)
        .setTitle(title)
        .setSingleChoiceItems(arrayOf(layers.googleMap, layers.satelite, layers.hybrid, layers.terrain), types.indexOf(map.mapType)) { dialog, which ->
            map.mapType = types[which]
            dialog.dismiss()
        }
        .show()
}

/**
 * The fragment's NavController, and the stop detail already shown beside it, if there is one.
 */
fun getStopFragmentPair(fragment: Fragment): Pair<NavController, Fragment?> =
    NavHostFragment.findNavController(fragment) to
        fragment.parentFragmentManager.fragments.firstOrNull { it is StopDetailFragment && it.isVisible }
