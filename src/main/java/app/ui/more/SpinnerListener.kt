package app.ui.more

import app.data.repository.WarningPreferences
import com.bratevio.haro.R
import com.bratevio.sae.ui.custom_views.SpinnerDialog
import com.bratevio.sae.ui.more.MoreFragment

/**
 * Stores the language chosen in the spinner (shown by its own name) as es, en or ca, and brings the
 * app back in it.
 */
class SpinnerListener(private val fragment: MoreFragment) : SpinnerDialog.OnLanguageSelectedListener {
    override fun onLanguageSelected(language: String) {
        val index = fragment.resources.getStringArray(R.array.spinner_options_no_cat).indexOf(language)
        if (index < 0) return
        WarningPreferences.instance.userLanguage = LANGUAGES[index]
        fragment.requireActivity().recreate()
    }

    companion object {
        private val LANGUAGES = listOf("es", "en", "ca")
    }
}
