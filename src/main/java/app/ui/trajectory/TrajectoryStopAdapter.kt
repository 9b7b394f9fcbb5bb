/*
 * Adapter for a trajectory's stops, shown in trajectory_stop_row. onClick starts as a no-op and is
 * handed to each holder when it binds, so a listener set later reaches only rows bound after that.
 */
package app.ui.trajectory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.TrajectoryStop

/** The stops of a trajectory, in order. */
class TrajectoryStopAdapter(private val context: Context) : RecyclerView.Adapter<TrajectoryStopViewHolder>() {
    val items: MutableList<TrajectoryStop> = ArrayList()
    var onClick: (TrajectoryStop) -> Unit = {}

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TrajectoryStopViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.trajectory_stop_row, parent, false))

    override fun onBindViewHolder(holder: TrajectoryStopViewHolder, position: Int) = holder.bind(items[position], onClick)
}
