/*
 * Stamps the current time, through WarningPreferences, as the last-shown time of the first warning
 * in the list when the single-warning dialog reports its more-info action.
 */
package app.ui.warning

import app.data.repository.WarningPreferences
import com.bratevio.sae.model.domain.Warning
import com.bratevio.sae.ui.custom_views.SingleWarningDialog

class WarningDismissListener(warnings: ArrayList<Warning>) :
    SingleWarningDialog.SingleWarningDialogListener {
    val warnings: List<Warning> = warnings

    override fun onMoreInfo() {
        WarningPreferences.getInstance().setLastShownTime(
            warnings.first().id,
            System.currentTimeMillis()
        )
    }
}
