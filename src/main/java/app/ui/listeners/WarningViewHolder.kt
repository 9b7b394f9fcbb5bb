/*
 * Holds a warning row's view binding, bound from the inflated alert layout, plus its Context.
 */
package app.ui.listeners

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AlertItemBinding

class WarningViewHolder(view: View, @JvmField val context: Context) : RecyclerView.ViewHolder(view) {

    companion object {

        /**
         * Equals the view type RecyclerView uses by default.
         */
        const val VIEW_TYPE = 0
    }

    val binding = AlertItemBinding.bind(view)
}
