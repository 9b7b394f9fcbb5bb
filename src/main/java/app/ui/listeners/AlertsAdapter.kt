/*
 * Shows a list of Alert rows. Callers fill the public alerts list, and each bind picks the title
 * and text by the user language in WarningPreferences, then sets up the link view. Rows are
 * inflated from alerts_list_row and wrapped in AlertViewHolder, whose binding gives the name, text
 * and url views.
 */
package app.ui.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.WarningPreferences
import com.bratevio.haro.R
import util.strikeThrough
import com.bratevio.sae.model.domain.Alert

class AlertsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly, and the adapter sends no change notifications of its own,
     * so whoever edits it has to notify the adapter.
     */
    val alerts = ArrayList<Alert>()

    override fun getItemCount(): Int = alerts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AlertViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.alerts_list_row, parent, false),
            parent.context
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AlertViewHolder

        val item = alerts[position]

        // Only the codes ca, es and en are matched; for any other code this call leaves the name
        // and text views as they are.
        when (WarningPreferences.instance.userLanguage) {
            "ca" -> {
                viewHolder.binding.name.text = item.title_ca
                viewHolder.binding.text.text = item.text_ca
            }
            "es" -> {
                viewHolder.binding.name.text = item.title_es
                viewHolder.binding.text.text = item.text_es
            }
            "en" -> {
                viewHolder.binding.name.text = item.title_en
                viewHolder.binding.text.text = item.text_en
            }
        }

        with(viewHolder.binding.url) {
            this.strikeThrough()
            // An empty url hides the link and sets no listener; otherwise ClickHandler gets 0, the
            // item and the holder.
            if (item.url.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setOnClickListener(ClickHandler(0, item, viewHolder))
            }
        }
    }
}
