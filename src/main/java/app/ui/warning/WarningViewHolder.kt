/*
 * Builds the row's view binding by hand when the holder is created. Each child view is looked up
 * by id in a fixed order, and the binding is constructed only when all six are found. If any
 * lookup fails, constructing the holder throws a NullPointerException that names that view's
 * resource. A layout missing one of these ids therefore fails when the holder is created rather
 * than when a row is rendered.
 */
package app.ui.warning

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.WarningsRowBinding
import com.bratevio.haro.R

class WarningViewHolder(view: View): RecyclerView.ViewHolder(view) {
    // Looks up every row view; the id of the first missing one is reported
    val binding: WarningsRowBinding = run {
        // id holds the id being looked up at each step, so after a failed lookup it names the
        // missing view.
        var id = R.id.line_image
        val lineImage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.line_image)
        if (lineImage != null) {
            id = R.id.ly_title
            val lyTitle = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ly_title)
            if (lyTitle != null) {
                id = R.id.stop_image
                val stopImage = ViewBindings.findChildViewById<ImageView>(view, R.id.stop_image)
                if (stopImage != null) {
                    id = R.id.tvMoreInfo
                    val tvMoreInfo = ViewBindings.findChildViewById<TextView>(view, R.id.tvMoreInfo)
                    if (tvMoreInfo != null) {
                        id = R.id.tvMsg
                        val tvMsg = ViewBindings.findChildViewById<TextView>(view, R.id.tvMsg)
                        if (tvMsg != null) {
                            id = R.id.tvTitle
                            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                            if (tvTitle != null) {
                                // The row's root must be a ConstraintLayout, and any other root
                                // makes this cast throw a ClassCastException.
                                return@run WarningsRowBinding(
                                    view as ConstraintLayout,
                                    lineImage,
                                    lyTitle,
                                    stopImage,
                                    tvMoreInfo,
                                    tvMsg,
                                    tvTitle
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name in package:type/entry form.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
