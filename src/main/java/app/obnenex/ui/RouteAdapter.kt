/*
 * Shows a stop's routes as rows, each with the route's short name on its own background color, and
 * inflates every row into a RouteRowViewHolder.
 */
package app.obnenex.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.Route

class RouteAdapter(private val context: Context, private val routes: List<Route>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null route list counts as empty, so no rows are created or bound.
        return routes?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RouteRowViewHolder
        val itemRoute = routes?.get(position) ?: Route()
        // The stored color is trimmed and prefixed with '#' before Color.parseColor, which accepts
        // #RRGGBB or #AARRGGBB. For example, " FF0000 " becomes "#FF0000", while a malformed value
        // throws IllegalArgumentException.
        val routeColor = itemRoute.routeColor.trim()
        viewHolder.binding.apply {
            textLine.run {
                setBackgroundColor(Color.parseColor("#$routeColor"))
                text = itemRoute.routeShortName
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.route_favorite_stop_list_row, parent, false)
        return RouteRowViewHolder(view)
    }
}
