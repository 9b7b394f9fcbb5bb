package com.bratevio.sae.ui.custom_views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Horizontal, non-reversed layout whose e() always returns false.
 */
class NonScrollableLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    override fun e(): Boolean = false  // Desactiva el scroll horizontal
}
