/*
 * Builds the binding for one lines warning card by hand. Each required child is found by id, and a
 * missing one throws NullPointerException naming its resource. The root must be a CardView. Only
 * name, text, url and the nested lines list are kept for LinesWarningsAdapter.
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
import app.ui.binding.LinesWarningRowBinding

class LinesWarningViewHolder(view: View, @JvmField val context: Context) : RecyclerView.ViewHolder(view) {

    val binding: LinesWarningRowBinding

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
        val lines = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_lines)
            ?: throw missingView(R.id.list_lines)
        // The separator must exist, but this view is not stored in the binding.
        ViewBindings.findChildViewById<View>(view, R.id.separator)
            ?: throw missingView(R.id.separator)
        // Throws ClassCastException if the inflated root is not a CardView; it runs only after
        // every child lookup has passed.
        view as CardView
        binding = LinesWarningRowBinding(name, text, url, lines)
    }
}
