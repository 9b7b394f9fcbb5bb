/*
 * Feeds a RecyclerView with warning rows, one per entry of the warnings list, inflating
 * warning_list_row and binding it through WarningViewHolder. The shared lineText, lineColor,
 * showLine and showStopImage settings apply to every row. Each row shows the warning's title and
 * message, and a more-info link only when the warning has a URL.
 */
package app.ui.warning

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.DialogClickHandler
import util.strikeThrough
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.Warning

class WarningListAdapter(
    val context: Context
): RecyclerView.Adapter<WarningViewHolder>() {

    val warnings = ArrayList<Warning>()
    var lineText: String? = null
    var lineColor: String? = null
    var showLine: Boolean? = false
    var showStopImage: Boolean? = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WarningViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.warning_list_row, parent, false)
        return WarningViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: WarningViewHolder, position: Int) {
        val warning = warnings[position]
        render(warning, holder)
    }

    override fun getItemCount(): Int {
        return warnings.size
    }

    private fun render(warning: Warning, viewHolder: WarningViewHolder) {
        viewHolder.binding.apply {
            // The nullable flags are compared with true, so null hides the line badge just as
            // false does.
            if (showLine == true) {
                this.lineImage.apply {
                    this.visibility = View.VISIBLE
                    this.text = lineText
                    // lineColor is expected without the leading '#', so "1E88E5" becomes
                    // "#1E88E5"; a null value yields "#null", which Color.parseColor rejects with
                    // an IllegalArgumentException.
                    this.setBackgroundColor(
                        Color.parseColor(
                            "#" + lineColor
                        )
                    )
                }
            } else this.lineImage.visibility = View.GONE

            if (showStopImage == true) {
                this.stopImage.visibility = View.VISIBLE
            } else {
                this.stopImage.visibility = View.GONE
            }
            this.tvTitle.text = warning.byLanguage?.first
            tvMsg.text = warning.byLanguage?.second
            tvMoreInfo.apply {
                strikeThrough()
                if (warning.url == null || warning.url!!.isEmpty()) {
                    // INVISIBLE rather than GONE keeps the link's space in the layout.
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                    // The application context needs a new task to open the page in.
                    setOnClickListener(DialogClickHandler(6, warning, this@WarningListAdapter.context))
                }
            }
        }
    }
}
