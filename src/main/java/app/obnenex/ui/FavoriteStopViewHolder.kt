/*
 * Builds a FavoriteStopRowBinding for a favorite-stop row. The child views are looked up once,
 * when the holder is created, so later binds reuse them without searching again.
 */
package app.obnenex.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.obnenex.ui.binding.FavoriteStopRowBinding
import com.bratevio.haro.R

class FavoriteStopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: FavoriteStopRowBinding = bind(view)

    companion object {
        const val DEFAULT_VIEW_TYPE: Int = 0

        // Throws when a required child view is missing from the row layout
        private fun bind(view: View): FavoriteStopRowBinding {
            // The row's root must be a ConstraintLayout; any other root throws ClassCastException
            // before either child is looked up.
            val container = view as ConstraintLayout
            // missingId is advanced before each lookup, so the exception names the first required
            // view that was not found. list_lines is checked before text_line_name.
            var missingId = R.id.list_lines
            val listLines = view.findViewById<RecyclerView>(R.id.list_lines)
            if (listLines != null) {
                missingId = R.id.text_line_name
                val textLineName = view.findViewById<TextView>(R.id.text_line_name)
                if (textLineName != null) {
                    return FavoriteStopRowBinding(
                        container = container,
                        container,
                        listLines,
                        textLineName,
                    )
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
