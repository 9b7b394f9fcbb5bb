/*
 * Shows warnings in the plain alert row layout, without nested lists. The title and text come from
 * each warning's byLanguage pair, and the link uses ClickHandler. Callers fill warnings and notify
 * changes themselves.
 */
package app.ui.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R
import util.strikeThrough
import com.bratevio.sae.model.domain.Warning

class WarningsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val warnings = ArrayList<Warning>()

    override fun getItemCount(): Int = warnings.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        WarningViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.alerts_list_row, parent, false),
            parent.context
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WarningViewHolder

        val item = warnings[position]

        val itemText = item.byLanguage

        with(viewHolder.binding) {
            name.text = itemText?.first
            text.text = itemText?.second
            url.run {
                this.strikeThrough()
                // A null or empty url hides the link; strikeThrough is applied whether or not it
                // shows.
                if (item.url.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // Passes 1 to ClickHandler, where AlertsAdapter passes 0 for the same row
                    // layout.
                    setOnClickListener(ClickHandler(1, item, viewHolder))
                }
            }
        }
    }
}
