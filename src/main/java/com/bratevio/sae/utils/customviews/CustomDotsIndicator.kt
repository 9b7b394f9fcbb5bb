/*
 * Draws a horizontal row of round dots as child views and colours one of them as active.
 * setItemCount rebuilds the dots and reapplies the active position. setActiveDot repaints every
 * dot, so it can be called on each page change.
 */
package com.bratevio.sae.utils.customviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bratevio.haro.R

/**
 * A row of dots, one a page, with the current page's dot in the app's colour.
 */
class CustomDotsIndicator(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var activeDot = 0
        private set

    fun setItemCount(count: Int) {
        removeAllViews()
        // Eight density-independent pixels converted to pixels: at density 2.0 a dot is 16 px,
        // with 8 px of margin on each side.
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        // The previous active dot is kept but clamped to the new count. With count 0 it becomes
        // -1, so no dot matches and activeDot stays at -1.
        setActiveDot(activeDot.coerceAtMost(count - 1))
    }

    fun setActiveDot(position: Int) {
        activeDot = position
        for (i in 0 until childCount) {
            // Only the dot at position gets the primary colour; a position outside the children
            // leaves every dot grey.
            val color = if (i == position) R.color.sae_primary else R.color.sae_medium_light_grey
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, color))
            }
        }
    }
}
