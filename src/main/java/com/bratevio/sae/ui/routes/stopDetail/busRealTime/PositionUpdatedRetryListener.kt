/*
 * Accept handler that hides the position-updated panel, then calls stopPolling on the fragment's
 * view model.
 */
package com.bratevio.sae.ui.routes.stopDetail.busRealTime

import com.bratevio.sae.ui.custom_views.GenericDialog.GenericDialogListener
import util.hide

class PositionUpdatedRetryListener(private val fragment: BusRealTimeFragment) : GenericDialogListener {
    override fun onAccept() = with(fragment) {
        binding.clPositionUpdated.hide()
        viewModel.stopPolling()
    }
}
