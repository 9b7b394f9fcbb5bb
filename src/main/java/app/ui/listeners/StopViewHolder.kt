/*
 * Wraps one stop name row, checking the root and its stop text view before storing them in a
 * TripleHolder.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bratevio.haro.R
import app.ui.binding.TripleHolder

class StopViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: TripleHolder<ConstraintLayout, ConstraintLayout, TextView>

    init {
        // The row layout must contain the stop name view
        val layout = view as ConstraintLayout
        val stopNumber = ViewBindings.findChildViewById<TextView>(view, R.id.text_stop_num)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text_stop_num)
            )
        // The root fills the first two slots. StopsAdapter writes the stop text through third, so
        // the text view must stay in the last slot.
        binding = TripleHolder(layout, layout, stopNumber)
    }
}
