/*
 * Fills one stop_list_row for a favourite stop and attaches its callbacks. StopListAdapter calls
 * bind each time a row is (re)bound, and holders are reused for other stops, so every call
 * replaces the text, the nested route list and all three listeners left by the previous stop.
 */
package app.ui.favorites

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.obnenex.ui.RouteAdapter
import app.ui.listeners.ClickHandler
import app.ui.listeners.SnackbarClickHandler
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.Stop

/**
 * One favourite stop: its name (the one the user gave it, if any) and its routes, tapped to open,
 * with edit and delete buttons.
 */
class StopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val name: TextView = view.findViewById(R.id.stop_name)
    private val lines: RecyclerView = view.findViewById(R.id.list_lines)
    private val edit: Button = view.findViewById(R.id.edit_button)
    private val delete: Button = view.findViewById(R.id.delete_button)

    fun bind(stop: Stop, onClick: (Stop) -> Unit, onEditClick: (Stop) -> Unit, onDeleteClick: (Stop) -> Unit) {
        // An empty customized name falls back to the stop's own name, so a stop the user never
        // renamed still shows one.
        name.text = stop.customizedStopName.ifEmpty { stop.stopName }
        lines.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // A fresh layout manager and RouteAdapter on each bind keep a reused row from showing the
        // previous stop's routes.
        lines.adapter = RouteAdapter(itemView.context, stop.routes)
        itemView.setOnClickListener(SnackbarClickHandler(1, onClick, stop))
        edit.setOnClickListener(ClickHandler(2, onEditClick, stop))
        // Delete calls the callback directly, without the handler wrappers used for opening and
        // editing.
        delete.setOnClickListener { onDeleteClick(stop) }
    }
}
