/*
 * Shows a warning's stop names in a horizontal row, one StopViewHolder per name, with commas
 * written into the text itself.
 */
package app.ui.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R

class StopsAdapter(val stops: List<String>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = stops?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StopViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.stops_horizontal_list_row, parent, false),
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StopViewHolder
        // Every position before the last gets a trailing comma, so stops [A, B, C] read "A, ", "B,
        // ", "C". A null list gives a count of zero, so this never runs for it.
        val lastItemPosition = stops?.size?.minus(1) ?: 0
        if (position < lastItemPosition) {
            val textBuilder = StringBuilder()
            viewHolder.binding.third.text =
                textBuilder.append(stops?.get(position)).append(", ").toString()
        }
        else {
            viewHolder.binding.third.text = stops?.get(position)
        }
    }
}
