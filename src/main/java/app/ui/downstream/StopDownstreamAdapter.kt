/*
 * Lists the stops a trip still serves and hands each row the current tap callback.
 */
package app.ui.downstream

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.StopDownstreamModel

/** The stops a trip still serves. */
class StopDownstreamAdapter(private val context: Context) : RecyclerView.Adapter<DownstreamStopViewHolder>() {
    /**
     * Callers fill this list and must notify the adapter for the rows to refresh.
     */
    val items: MutableList<StopDownstreamModel> = ArrayList()
    /**
     * The default is a no-op, so bind needs no null check. Each row captures the value current
     * when it is bound, so reassigning it only affects rows bound afterwards.
     */
    var onClickStop: (StopDownstreamModel) -> Unit = {}

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DownstreamStopViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.downstream_stop_row, parent, false))

    override fun onBindViewHolder(holder: DownstreamStopViewHolder, position: Int) = holder.bind(items[position], onClickStop)
}
