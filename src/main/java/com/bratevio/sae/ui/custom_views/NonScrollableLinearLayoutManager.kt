package com.bratevio.sae.ui.custom_views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Horizontal, non-reversed layout that the user cannot scroll; the arrows page it.
 */
class NonScrollableLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    override fun canScrollHorizontally(): Boolean = false  // Desactiva el scroll horizontal
}
