/*
 * Dialog accept handler: hides the fragment's position-updated panel, then cancels the view
 * model's poll timer.
 */
package com.bratevio.sae.ui.routes.stopDetail.busRealTime

import com.bratevio.sae.ui.custom_views.GenericDialog.GenericDialogListener
import util.hide

class PositionUpdatedListener(private val fragment: BusRealTimeFragment) : GenericDialogListener {
    override fun onAccept() =
        with(fragment) {
            binding.clPositionUpdated.hide()
            viewModel.stopPolling()
        }
}
