/*
 * Shows a downstream stop's name and its arrival time as HH:mm, and forwards taps through
 * DialogClickHandler.
 */
package app.ui.downstream

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.timetable.ui.TimeUtils
import app.ui.listeners.DialogClickHandler
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.StopDownstreamModel

/** One stop a trip still serves, with the time the trip reaches it. */
class DownstreamStopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The views are looked up once per holder and reused on every bind.
     */
    private val name: TextView = view.findViewById(R.id.downstream_stop_name)
    private val time: TextView = view.findViewById(R.id.downstream_stop_time)

    fun bind(stop: StopDownstreamModel, onClickStop: (StopDownstreamModel) -> Unit) {
        name.text = stop.stopName
        // formatTime parses with LocalDateTime.parse, so a time in a different format throws
        // DateTimeParseException while binding.
        time.text = TimeUtils.formatTime(stop.theoreticalArrivalTime)
        // The handler is replaced on each bind, so a recycled row reports the stop it now shows.
        itemView.setOnClickListener(DialogClickHandler(5, onClickStop, stop))
    }
}
