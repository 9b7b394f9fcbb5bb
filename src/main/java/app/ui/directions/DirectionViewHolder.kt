/*
 * Shows a direction's long name in a row whose root is itself the TextView, and reports taps
 * through DialogClickHandler.
 */
package app.ui.directions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.DialogClickHandler
import com.bratevio.sae.model.domain.DirectionDomain

/** One direction of a route, by its name. */
class DirectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The root is cast to TextView, so a layout with any other root throws ClassCastException
     * here.
     */
    fun bind(direction: DirectionDomain, onClick: (DirectionDomain) -> Unit) {
        (itemView as TextView).text = direction.routeLongName
        // A new handler replaces the old one on each bind, so a recycled row reports its current
        // direction.
        itemView.setOnClickListener(DialogClickHandler(3, onClick, direction))
    }
}
