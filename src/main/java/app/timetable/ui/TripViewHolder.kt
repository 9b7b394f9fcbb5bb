/*
 * Holds one trip row and builds its view binding by hand, looking up each of the eleven child
 * views the row needs in turn. Each lookup runs only after the one before it succeeds. If a lookup
 * returns null, nesting stops, rowBinding stays null and the constructor throws with that view's
 * resource name. The binding is built only when every view is found.
 */
package app.timetable.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bratevio.haro.R
import databinding.TimetableRouteListRowBinding

class TripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val binding: TimetableRouteListRowBinding

    init {
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.btnSeeMap
        var rowBinding: TimetableRouteListRowBinding? = null
        // findChildViewById searches below itemView by id and returns null rather than throwing
        // when no view matches.
        val btnSeeMap = ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.btnSeeMap)
        if (btnSeeMap != null) {
            id = R.id.btnSeeRoute
            val btnSeeRoute = ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.btnSeeRoute)
            if (btnSeeRoute != null) {
                id = R.id.destination
                // For example, if the row lacks a destination view, id already holds
                // R.id.destination, this lookup returns null, and nothing deeper runs.
                val destination = ViewBindings.findChildViewById<TextView>(itemView, R.id.destination)
                if (destination != null) {
                    id = R.id.img_arrow_down
                    val imgArrowDown = ViewBindings.findChildViewById<ImageView>(itemView, R.id.img_arrow_down)
                    if (imgArrowDown != null) {
                        id = R.id.img_arrow_up
                        val imgArrowUp = ViewBindings.findChildViewById<ImageView>(itemView, R.id.img_arrow_up)
                        if (imgArrowUp != null) {
                            id = R.id.lineId
                            val lineId = ViewBindings.findChildViewById<TextView>(itemView, R.id.lineId)
                            if (lineId != null) {
                                id = R.id.llExpandableContainer
                                val llExpandableContainer =
                                    ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.llExpandableContainer)
                                if (llExpandableContainer != null) {
                                    id = R.id.see_map_icon
                                    val seeMapIcon = ViewBindings.findChildViewById<ImageView>(itemView, R.id.see_map_icon)
                                    if (seeMapIcon != null) {
                                        id = R.id.see_map_text
                                        val seeMapText =
                                            ViewBindings.findChildViewById<TextView>(itemView, R.id.see_map_text)
                                        if (seeMapText != null) {
                                            id = R.id.time
                                            val time = ViewBindings.findChildViewById<TextView>(itemView, R.id.time)
                                            if (time != null) {
                                                id = R.id.time_icon
                                                val timeIcon = ViewBindings.findChildViewById<AppCompatImageView>(
                                                    itemView,
                                                    R.id.time_icon
                                                )
                                                if (timeIcon != null) {
                                                    // The cast needs the inflated row's top view to be a
                                                    // ConstraintLayout; any other root throws
                                                    // ClassCastException here instead of the
                                                    // missing-view error.
                                                    rowBinding = TimetableRouteListRowBinding(
                                                        itemView as ConstraintLayout, btnSeeMap, btnSeeRoute,
                                                        destination, imgArrowDown, imgArrowUp, lineId,
                                                        llExpandableContainer, seeMapIcon, seeMapText, time, timeIcon
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // rowBinding is null only when some lookup failed. getResourceName then turns the last id
        // tried into its full name, e.g. one ending in id/time when the time view is absent.
        binding = rowBinding ?: throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(id)
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
