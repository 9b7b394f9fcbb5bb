/*
 * Feeds one warning's lines to a nested horizontal list, one colored chip per Lines entry, through
 * LineViewHolder.
 */
package app.ui.listeners

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.Lines

class LinesAdapter(val lines: List<Lines>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list counts as zero rows, so binding never runs for it.
     */
    override fun getItemCount(): Int = lines?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LineViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.lines_horizontal_list_row, parent, false),
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LineViewHolder
        lines?.get(position).let {
            with(viewHolder.binding) {
                // The color is read as hex without a leading '#', so FF0000 becomes #FF0000 for
                // Color.parseColor, which throws on text it cannot parse.
                textLine.setBackgroundColor(Color.parseColor("#${it?.color}"))
                textLine.text = it?.shortName
            }
        }
    }
}
