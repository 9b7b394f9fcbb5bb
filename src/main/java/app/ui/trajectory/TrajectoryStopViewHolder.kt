package app.ui.trajectory

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ClickHandler
import com.bratevio.sae.model.domain.TrajectoryStop

/** One stop of a trajectory, by its name. */
class TrajectoryStopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(stop: TrajectoryStop, onClick: (TrajectoryStop) -> Unit) {
        (itemView as TextView).text = stop.stopName
        itemView.setOnClickListener(ClickHandler(VIEW_TYPE, onClick, stop))
    }

    companion object {
        /** Also ClickHandler's kind for a trajectory stop. */
        const val VIEW_TYPE = 4
    }
}
