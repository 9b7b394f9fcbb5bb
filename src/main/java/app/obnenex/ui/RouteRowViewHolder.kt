/*
 * Holds one route row, binding its views once through TextLineBinding.
 */
package app.obnenex.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextLineBinding

class RouteRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: TextLineBinding = TextLineBinding.bind(view)
}
