/*
 * Decides which warnings are due and shows them in a dialog. showWarnings keeps, in
 * pendingWarnings, those whose last-shown time in the preferences is older than their frequency.
 * It then opens a SingleWarningDialog for exactly one due warning, a MultipleWarningDialog for
 * several, and nothing when none are due. pendingWarnings is reused across calls, and the same
 * list object is handed to the dialog or to its listener.
 */
package app.ui.warning

import androidx.fragment.app.FragmentManager
import app.data.repository.WarningPreferences
import com.bratevio.sae.model.domain.Warning
import com.bratevio.sae.ui.custom_views.MultipleWarningDialog
import com.bratevio.sae.ui.custom_views.SingleWarningDialog

class WarningDisplayer(
    val fragmentManager: FragmentManager,
    val preferencesRepository: WarningPreferences
) {
    val pendingWarnings = ArrayList<Warning>()

    fun showWarnings(
        warnings: List<Warning>,
        showWarningImage: Boolean? = null,
        showLineImage: Boolean? = null,
        lineText: String? = null,
        lineColor: String? = null
    ) {
        // Only this call's warnings are considered.
        pendingWarnings.clear()
        for (warning in warnings) {
            // A warning with no stored time reads as 0, so it counts as never shown and is due at
            // once.
            val lastShownTime = preferencesRepository.preferences.getLong("lastShownTime_${warning.id}", 0)
            // Example: frequencyDays 2 gives 172,800,000 ms, so a warning shown 47 hours ago stays
            // hidden and one shown 49 hours ago is due.
            val currentTime = System.currentTimeMillis()
            // A warning is due again once its frequency in days has passed since it was last shown
            if (currentTime - lastShownTime > (warning.frequencyDays * 24 * 60 * 60 * 1000)) {
                pendingWarnings.add(warning)
            }
        }
        if (pendingWarnings.isNotEmpty()) {
            if (pendingWarnings.size == 1) {
                // byLanguage pairs the title with the message, and a missing pair or url becomes
                // an empty string.
                val title = pendingWarnings.first().byLanguage?.first ?: ""
                val message = pendingWarnings.first().byLanguage?.second ?: ""
                val url = pendingWarnings.first().url ?: ""
                val listener = WarningDismissListener(pendingWarnings)
                // Skipped while isShowing reports this kind of dialog already up, so repeated
                // calls don't stack dialogs.
                if (!SingleWarningDialog.isShowing) {
                    SingleWarningDialog().apply {
                        this.listener = listener
                        this.title = title
                        this.message = message
                        this.moreInfoUrl = url
                        this.showLineImage = showLineImage
                        this.showWarningImage = showWarningImage
                        this.lineText = lineText
                        this.lineColor = lineColor
                        isCancelable = true
                    }.show(fragmentManager, "SingleWarningDialog")
                }
            } else {
                if (!MultipleWarningDialog.isShowing) {
                    MultipleWarningDialog().apply {
                        this.warnings = pendingWarnings
                        this.showWarningImage = showLineImage
                        this.showLineImage = showWarningImage
                        this.lineText = lineText
                        this.lineColor = lineColor
                        isCancelable = true
                    }.show(fragmentManager, "MultipleWarningDialog")
                }
            }
        }
    }
}
