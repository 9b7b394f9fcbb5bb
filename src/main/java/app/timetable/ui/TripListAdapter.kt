/*
 * Lists timetable trips as expandable RecyclerView rows. Each bind fills the line label, headsign
 * and time, and collapses the row only when it now shows a different trip. It also wires the
 * see-map and see-route buttons to the two listeners with that trip's ids. The caller fills trips
 * and sets both listeners before the first bind.
 */
package app.timetable.ui

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.TimetableTrips
import com.bratevio.sae.model.domain.TripType

class TripListAdapter(val context: Context) :
    RecyclerView.Adapter<TripViewHolder>() {

    val trips = ArrayList<TimetableTrips>() //dataSet
    /**
     * Both listeners are lateinit, so reading them in onBindViewHolder throws unless the caller
     * set them first.
     */
    lateinit var onSeeRouteListener: (String, String) -> Unit
    lateinit var onSeeBusRealTimeListener: (String, String, String, String) -> Unit
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.timetable_route_list_row, parent, false)


        return TripViewHolder(view)
    }

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {

        val arrivalTime = trips[position]
        val onSeeRoute = onSeeRouteListener
        val onSeeBusRealTime = onSeeBusRealTimeListener
        val binding = holder.binding

        binding.lineId.text = arrivalTime.routeShortName
        val routeColor = arrivalTime.routeColor.trim()
        // A blank colour leaves the label with no background instead of passing a bare "#" to
        // Color.parseColor, which throws on it.
        if (routeColor.isNotEmpty()) {
            val color = Color.parseColor("#$routeColor")
            binding.lineId.setBackgroundColor(color)
        } else binding.lineId.background = null
        Log.d("prueba", arrivalTime.tripHeadsign ?: "")
        binding.destination.text = arrivalTime.tripHeadsign

        when (arrivalTime.tripType) {
            TripType.ESTIMATED_TIME -> {
                // Estimated trips show a countdown, e.g. 7 gives "7 min  ", 42 gives "42 min " and
                // 120 gives "120 min"; zero or negative values take the last branch with no
                // padding.
                val minutes = TimeUtils.minutesUntil(arrivalTime.arrivalDatetime)
                // Trailing spaces keep short values aligned
                if (minutes > 0L && minutes < 10L) {
                    binding.time.text = "$minutes min  "
                } else if (minutes >= 10L && minutes < 100L) {
                    binding.time.text = "$minutes min "
                } else {
                    binding.time.text = "$minutes min"
                }
                binding.timeIcon.visibility = View.VISIBLE
            }
            else -> {
                // Other trip types show the clock time and hide the live-time icon; INVISIBLE
                // keeps its space so the layout does not shift.
                binding.time.text = TimeUtils.formatTime(arrivalTime.arrivalDatetime)
                binding.timeIcon.visibility = View.INVISIBLE
            }
        }

        // A row bound to another trip than before starts collapsed; a refresh keeps it as it is.
        if (holder.itemView.tag != arrivalTime.tripId) {
            // The tag holds the trip id last bound to this row. A fresh holder's tag is null and
            // always differs, so a row's first bind collapses it.
            holder.itemView.tag = arrivalTime.tripId
            binding.llExpandableContainer.visibility = View.GONE
            binding.imgArrowDown.visibility = View.VISIBLE
            binding.imgArrowUp.visibility = View.GONE
        }
        // Expands or collapses the row details
        holder.itemView.setOnClickListener {
            // Reads the current state from the container's visibility, so the toggle needs no
            // extra field and survives a refresh of the same trip.
            val expanded = holder.binding.llExpandableContainer.visibility == View.VISIBLE
            holder.binding.llExpandableContainer.visibility = if (expanded) View.GONE else View.VISIBLE
            holder.binding.imgArrowDown.visibility = if (expanded) View.VISIBLE else View.GONE
            holder.binding.imgArrowUp.visibility = if (expanded) View.GONE else View.VISIBLE
        }

        // Only estimated trips can open the live bus map. Other types disable the button and grey
        // its icon and text.
        if (arrivalTime.tripType == TripType.ESTIMATED_TIME) {
            binding.btnSeeMap.isEnabled = true
            binding.seeMapIcon.setImageResource(R.drawable.ic_bus_map)
            binding.seeMapText.setTextColor(ContextCompat.getColor(context, R.color.black))
        } else {
            binding.btnSeeMap.isEnabled = false
            binding.seeMapIcon.setImageResource(R.drawable.ic_bus_map_disabled)
            binding.seeMapText.setTextColor(ContextCompat.getColor(context, R.color.sae_medium_light_grey))
        }

        // The trip's ids go to the listeners: trip, route, direction and vehicle for its bus, and
        // trip and route for the stops it still serves.
        binding.btnSeeMap.setOnClickListener {
            // The lambdas capture this bind's trip, and the next bind replaces them, so a recycled
            // row reports only the trip it now shows.
            onSeeBusRealTime(
                arrivalTime.tripId,
                arrivalTime.routeId,
                arrivalTime.directionId,
                arrivalTime.vehicleId
            )
        }
        binding.btnSeeRoute.setOnClickListener {
            onSeeRoute(arrivalTime.tripId, arrivalTime.routeId)
        }
    }

    override fun getItemCount() = trips.size


}
