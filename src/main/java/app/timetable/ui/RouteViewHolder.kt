/*
 * Holds one route row and builds its view binding by hand from the lineId label, failing at
 * creation with that view's resource name if the label is absent. bindRoute paints the label in
 * the route's own colour when the route is activated, or grey otherwise. It then sets a spoken
 * description built from the label's current text, so the adapter must set that text before
 * calling it.
 */
package app.timetable.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.TimetableRoute
import databinding.StopConnectionListRowBinding

class RouteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: StopConnectionListRowBinding

    init {
        val lineId = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.lineId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.lineId)
            )
        binding = StopConnectionListRowBinding(view as ConstraintLayout, lineId)
    }

    fun bindRoute(
        route: TimetableRoute,
        context: Context
    ) {
        if (route.isActivated) {
            // routeColor must be hex without the hash, e.g. " 1A2B3C " trims to "#1A2B3C";
            // Color.parseColor throws on any string it cannot read.
            val color = Color.parseColor("#" + route.routeColor.trim())
            binding.lineId.apply {
                setBackgroundColor(color)
                contentDescription = null
                contentDescription =
                    context.getString(R.string.activated_times_speach_description, text.toString())
            }
        } else {
            binding.lineId.apply {
                setBackgroundColor(Color.GRAY)
                contentDescription = null
                contentDescription = context.getString(R.string.not_activated_times_speach_description, text.toString())
            }
        }
    }
}
