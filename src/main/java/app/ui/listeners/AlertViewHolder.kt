/*
 * Keeps an alert row's view binding, made once from the inflated view, plus its Context.
 */
package app.ui.listeners

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AlertItemBinding

class AlertViewHolder(view: View, @JvmField val context: Context) : RecyclerView.ViewHolder(view) {

    val binding = AlertItemBinding.bind(view)
}
