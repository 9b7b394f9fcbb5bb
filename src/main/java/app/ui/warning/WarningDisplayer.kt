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
        warnings: ArrayList<Warning>,
        showWarningImage: Boolean? = null,
        showLineImage: Boolean? = null,
        lineText: String? = null,
        lineColor: String? = null
    ) {
        for (warning in warnings) {
            // A missing entry reads as 0, so a warning that was never shown is due at once.
            val lastShownTime = preferencesRepository.preferences.getLong("lastShownTime_${warning.id}", 0)
            // Example: frequencyDays = 2 gives a threshold of 172,800,000 ms. The toLong() comes
            // before the multiplication, so large day counts can't overflow Int.
            val currentTime = System.currentTimeMillis()
            // A warning is due again once its frequency in days has passed since it was last shown
            if (currentTime - lastShownTime > (warning.frequencyDays.toLong() * 24 * 60 * 60 * 1000)) {
                pendingWarnings.add(warning)
            }
        }
        // With nothing due, no dialog is shown. One due warning gets the single dialog and several
        // get the list dialog.
        if (pendingWarnings.isNotEmpty()) {
            if (pendingWarnings.size == 1) {
                // A missing translation or URL falls back to an empty string.
                val title = pendingWarnings.first().byLanguage?.p ?: ""
                val message = pendingWarnings.first().byLanguage?.q ?: ""
                val url = pendingWarnings.first().url ?: ""
                val listener = WarningDismissListener(pendingWarnings)
                // Skipped while isShowing() reports this kind of dialog already up, so repeated
                // calls don't stack dialogs.
                if (!SingleWarningDialog.isShowing()) {
                    SingleWarningDialog().apply {
                        setListener(listener)
                        setTitle(title)
                        setMessage(message)
                        setMoreInfoUrl(url)
                        setShowLineImage(showLineImage)
                        setShowWarningImage(showWarningImage)
                        setLineText(lineText)
                        setLineColor(lineColor)
                        isCancelable = true
                    }.show(fragmentManager, "SingleWarningDialog")
                }
            } else {
                if (!MultipleWarningDialog.isShowing()) {
                    MultipleWarningDialog().apply {
                        setWarnings(pendingWarnings)
                        setShowWarningImage(showLineImage)
                        setShowLineImage(showWarningImage)
                        setLineText(lineText)
                        setLineColor(lineColor)
                        isCancelable = true
                    }.show(fragmentManager, "MultipleWarningDialog")
                }
            }
        }
    }
}
