/*
 * Shows timetable routes as RecyclerView rows. Each row's line label gets the route's short name,
 * and RouteViewHolder then colours the label and sets its spoken description. The caller fills
 * routes and assigns listener before binding, and tapping a row hands its route to the listener.
 */
package app.timetable.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.TimetableRoute

class RouteListAdapter(val context: Context) :
    RecyclerView.Adapter<RouteViewHolder>() {

    val routes = ArrayList<TimetableRoute>() //dataSet
    /**
     * Must be set before the first bind, or reading it in onBindViewHolder throws.
     */
    lateinit var listener : (TimetableRoute) -> Unit
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.stop_connection_list_row, parent, false)

        val holder = RouteViewHolder(view)

        return holder
    }

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {

        val route = routes[position]
        val routeListener = listener

        val routeId = route.routeShortName
        holder.binding.lineId.text = routeId

        holder.bindRoute(route = route, context = context)

        holder.itemView.setOnClickListener {
            routeListener(route)
            // Runs after the listener, so a change it makes to isActivated shows at once without
            // waiting for a rebind.
            holder.bindRoute(route = route, context = context)
        }
    }

    override fun getItemCount() = routes.size


}
