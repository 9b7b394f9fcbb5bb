/*
 * Wraps one line chip row. The constructor checks the inflated root and its line number view, then
 * builds a TextLineBinding from them.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bratevio.haro.R
import app.ui.binding.TextLineBinding

class LineViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: TextLineBinding

    init {
        // The row layout must contain the line number view
        val layout = view as ConstraintLayout
        val lineNumber = ViewBindings.findChildViewById<TextView>(view, R.id.text_line_num)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text_line_num)
            )
        // The ConstraintLayout root is passed twice, as the root and as the second view, with the
        // number view third.
        binding = TextLineBinding(layout, layout, lineNumber)
    }
}
