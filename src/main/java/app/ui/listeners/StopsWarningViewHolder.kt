/*
 * Builds the binding for one stops warning card by hand. It looks up name, text, url, the nested
 * stops list, the separator and a title by id, and throws NullPointerException with the resource
 * name for the first one absent. Unlike the lines card, the CardView root and the separator are
 * stored in the binding along with all six children.
 */
package app.ui.listeners

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bratevio.haro.R
import app.ui.binding.StopsWarningRowBinding

class StopsWarningViewHolder(view: View, @JvmField val context: Context) : RecyclerView.ViewHolder(view) {

    val binding: StopsWarningRowBinding

    init {
        // Every required view of the row is looked up in order; the first missing one fails
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val name = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.alert_name)
            ?: throw missingView(R.id.alert_name)
        val text = ViewBindings.findChildViewById<TextView>(view, R.id.alert_text)
            ?: throw missingView(R.id.alert_text)
        val url = ViewBindings.findChildViewById<TextView>(view, R.id.alert_url)
            ?: throw missingView(R.id.alert_url)
        val stops = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_stops)
            ?: throw missingView(R.id.list_stops)
        val separator = ViewBindings.findChildViewById<View>(view, R.id.separator)
            ?: throw missingView(R.id.separator)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: throw missingView(R.id.title)
        // Casting the root throws ClassCastException if the layout's top view is not a CardView;
        // this cast runs after all child lookups.
        binding = StopsWarningRowBinding(view as CardView, name, text, url, stops, separator, title)
    }
}
