/*
 * Fills one route_list_row with a route's short and long names and colours. Clicks go through
 * SnackbarClickHandler, which receives the route and RoutesAdapter's listener.
 */
package app.ui.lines

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.SnackbarClickHandler
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.RouteDomain

/** One route of the routes list: its coloured number and its name. */
class LineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val shortName: TextView = view.findViewById(R.id.route_short_name)
    private val longName: TextView = view.findViewById(R.id.route_long_name)

    fun bind(route: RouteDomain, onClick: (RouteDomain) -> Unit) {
        shortName.text = route.routeShortName
        // Colours are stored as hex without the '#', so "1A73E8" becomes "#1A73E8". Blank values
        // keep the layout's colour, and text that Color.parseColor cannot read throws
        // IllegalArgumentException.
        if (route.routeColor.isNotBlank()) shortName.setBackgroundColor(Color.parseColor("#" + route.routeColor.trim()))
        if (route.routeTextColor.isNotBlank()) shortName.setTextColor(Color.parseColor("#" + route.routeTextColor.trim()))
        longName.text = route.routeLongName
        itemView.setOnClickListener(SnackbarClickHandler(2, onClick, route))
    }
}
