/*
 * Accept handler that hides the position-updated panel and stops polling through the fragment's
 * view model.
 */
package com.bratevio.sae.ui.routes.stopDetail.busRealTime

import com.bratevio.sae.ui.custom_views.GenericDialog.GenericDialogListener
import util.hide

class PositionUpdatedOkListener(private val fragment: BusRealTimeFragment) : GenericDialogListener {
    override fun onAccept() = with(fragment) {
        binding.clPositionUpdated.hide()
        viewModel.stopPolling()
    }
}
