/*
 * Lists favourite stops in stop_list_row rows. Each bind hands the row's Stop and the three
 * callbacks to StopViewHolder, which attaches them to the row. The stops are filtered into a new
 * list once, at construction, keeping only Stop items, so later changes to the passed list are not
 * shown.
 */
package app.ui.favorites

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.Stop

/**
 * The favourite stops, each with its open, edit and delete actions.
 */
class StopListAdapter(
    private val context: Context,
    stops: List<*>,
    private val onClick: (Stop) -> Unit,
    private val onEditClick: (Stop) -> Unit,
    private val onDeleteClick: (Stop) -> Unit
) : RecyclerView.Adapter<StopViewHolder>() {
    private val stops = stops.filterIsInstance<Stop>()

    override fun getItemCount() = stops.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StopViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.stop_list_row, parent, false))

    override fun onBindViewHolder(holder: StopViewHolder, position: Int) =
        holder.bind(stops[position], onClick, onEditClick, onDeleteClick)
}
