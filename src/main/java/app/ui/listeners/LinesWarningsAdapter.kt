/*
 * Lists warnings together with their affected lines. Each bound card gets its own nested
 * horizontal LinesAdapter, the title and text for the language, and a link that opens through
 * DialogClickHandler. Callers fill warnings and notify the adapter themselves.
 */
package app.ui.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R
import util.strikeThrough
import com.bratevio.sae.model.domain.Warning

class LinesWarningsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val warnings = ArrayList<Warning>()

    override fun getItemCount(): Int = warnings.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LinesWarningViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.lines_warnings_list_row, parent, false),
            parent.context
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LinesWarningViewHolder

        val item = warnings[position]

        // A new adapter and layout manager are built on every bind, so a recycled card never shows
        // the lines of the warning it held before.
        val linesAdapter = LinesAdapter(item.lines)

        with(viewHolder.binding) {
            lines.layoutManager =
                LinearLayoutManager(viewHolder.context, LinearLayoutManager.HORIZONTAL, false)
            lines.adapter = linesAdapter
        }

        // byLanguage gives a pair read as title then text; when it is null, both views get null
        // text.
        val itemText = item.byLanguage

        with(viewHolder.binding) {
            name.text = itemText?.first
            text.text = itemText?.second
            url.run {
                this.strikeThrough()
                // A null or empty url hides the link; strikeThrough is applied to the view in
                // either case.
                if (item.url.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setOnClickListener(DialogClickHandler(0, item, viewHolder))
                }
            }
        }
    }
}
