/*
 * Lists directions for one section and forwards row taps to whatever listener is set at tap time.
 */
package app.ui.directions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.DirectionDomain

/** One section (one-way, return or circular) of a route's directions. */
class DirectionsAdapter : RecyclerView.Adapter<DirectionViewHolder>() {
    /**
     * Callers fill this list and must notify the adapter themselves for rows to change.
     */
    val items: MutableList<DirectionDomain> = ArrayList()
    /**
     * The listener is read when a row is tapped, not when it is bound. A listener set later still
     * gets taps; while it is null, taps do nothing.
     */
    var listener: ((DirectionDomain) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DirectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.direction_list_row, parent, false))

    override fun onBindViewHolder(holder: DirectionViewHolder, position: Int) =
        holder.bind(items[position]) { listener?.invoke(it) }
}
