/*
 * Adapter for the routes list, built from LineViewHolder rows. clickListener defaults to a no-op
 * and is read at bind time, so it must be set before rows are bound. Rows already bound keep
 * whichever listener they were given.
 */
package app.ui.routes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.lines.LineViewHolder
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.RouteDomain

/** The routes list. Callers fill items and notify. */
class RoutesAdapter(private val context: Context) : RecyclerView.Adapter<LineViewHolder>() {
    val items: MutableList<RouteDomain> = ArrayList()
    var clickListener: (RouteDomain) -> Unit = {}

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LineViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.route_list_row, parent, false))

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) = holder.bind(items[position], clickListener)
}
